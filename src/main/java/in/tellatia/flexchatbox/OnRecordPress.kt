/*
 * Handles a press on the record button. With RECORD_AUDIO granted, it waits for release and starts
 * the recorder 200 ms into the hold if the press still lasts, then stops it on release and asks
 * for an audio preview. Without the permission it only launches the request. The caller's
 * MutableState flags are the shared state: isPressed gates the delayed start, and isRecording
 * tells the release path whether stop is needed.
 */
package `in`.tellatia.flexchatbox

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import `in`.tellatia.flexchatbox.audiorecorder.AndroidAudioRecorder
import `in`.tellatia.flexchatbox.utils.checkPermission
import java.io.File

@OptIn(ExperimentalPermissionsApi::class)
suspend fun PressGestureScope.onRecordPress(
    offset: Offset,
    context: Context,
    recordAudioPermissionState: PermissionState,
    isPressed: MutableState<Boolean>,
    isRecordAudioPermissionPermanentlyDenied: MutableState<Boolean>,
    isRecording: MutableState<Boolean>,
    recorder: Lazy<AndroidAudioRecorder>,
    audioFile: MutableState<File?>,
    showAudioPreview: MutableState<Boolean>
) {
    isPressed.value = true
    if (context.checkPermission(Manifest.permission.RECORD_AUDIO)) {
        isRecordAudioPermissionPermanentlyDenied.value = false
        try {
            // Each press gets a new cache file named by the current time, so earlier recordings
            // are kept.
            val newFile = File(context.cacheDir, "audio${System.currentTimeMillis()}.mp3")
            // Recording starts only if the button is still held after a short delay.
            Handler(Looper.getMainLooper()).postDelayed({
                if (isPressed.value) {
                    isRecording.value = true
                    recorder.value.start(newFile)
                    audioFile.value = newFile
                }
            }, 200)
            awaitRelease()
        } finally {
            try {
                isPressed.value = false
                if (isRecording.value) {
                    recorder.value.stop()
                    isRecording.value = false
                    showAudioPreview.value = true
                }
            } catch (e: Exception) {
                // A recording too short to stop cleanly gives no note: the mic turns back.
                isRecording.value = false
            }
        }
    } else {
        recordAudioPermissionState.launchPermissionRequest()
    }
}
