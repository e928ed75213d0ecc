/*
 * Records the microphone as AAC in an MPEG-4 file. start builds, configures and starts a
 * MediaRecorder and keeps it, and stop ends and frees it, so each start must be followed by a
 * stop.
 */
package `in`.tellatia.flexchatbox.audiorecorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File

/**
 * Records the microphone into a file, from start until stop.
 */
class AndroidAudioRecorder(private val context: Context) {

    private var recorder: MediaRecorder? = null

    fun start(outputFile: File) {
        @Suppress("DEPRECATION")
        val mediaRecorder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        // MediaRecorder needs its calls in this order; a different order throws
        // IllegalStateException.
        mediaRecorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(outputFile.absolutePath)
            prepare()
            start()
        }
        recorder = mediaRecorder
    }

    fun stop() {
        // stop can throw when nothing usable was recorded; finally still releases the recorder and
        // clears the field.
        try {
            recorder?.stop()
        } finally {
            recorder?.release()
            recorder = null
        }
    }
}
