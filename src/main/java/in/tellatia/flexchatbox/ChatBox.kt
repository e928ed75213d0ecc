/*
 * Renders a chat composer and turns each kind of input into one callback: typed text, a recorded
 * voice note, gallery media, chosen contacts or the last known location. All state lives in
 * holders remembered inside ChatBox. Picker results and permission grants write into these
 * holders, and each holder that is set opens its preview or dialog at the bottom, which clears the
 * holder again on send or dismiss. Actions that need a permission go through withPermission, and
 * the permission callbacks repeat the action after a grant, so one tap is enough.
 */
package `in`.tellatia.flexchatbox

import android.Manifest
import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.view.SurfaceView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import `in`.tellatia.flexchatbox.audiorecorder.AndroidAudioRecorder
import `in`.tellatia.flexchatbox.enums.MediaType
import `in`.tellatia.flexchatbox.uimodel.Voice
import `in`.tellatia.flexchatbox.utils.ContactData
import `in`.tellatia.flexchatbox.utils.GALLERY_INPUT_TYPE
import `in`.tellatia.flexchatbox.utils.GetMediaActivityResultContract
import `in`.tellatia.flexchatbox.utils.checkPermission
import `in`.tellatia.flexchatbox.utils.getContacts
import `in`.tellatia.flexchatbox.utils.getLastLocation
import `in`.tellatia.flexchatbox.utils.getMediaType
import java.io.File

/**
 * The chat input box: a text field with a send button, a mic to hold for a voice note, and buttons
 * that pick gallery media, contacts and the current location. Each callback hands the app what the
 * user sends.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ChatBox(
    onSendMessage: (String) -> Unit,
    onSendVoice: (Voice) -> Unit,
    onSendMedia: (List<Uri>) -> Unit,
    onSendContacts: (List<ContactData>) -> Unit,
    onSendLocation: (Location) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Kept with rememberSaveable so the typed text survives activity recreation, while the
    // remember states below start over. It is read and written as a String: sending passes it to
    // onSendMessage and resets it to String.empty().
    val message = rememberSaveable(init = TextFieldValueFactory)

    // isPressed, isRecording, audioFile and showAudioPreview are handed together to onRecordPress
    // on each press. In this function isRecording only colours the record button, audioFile and
    // showAudioPreview gate the preview, and isPressed is not read.
    val isPressed = remember { mutableStateOf(false) }
    val isRecordAudioPermissionPermanentlyDenied = remember { mutableStateOf(false) }
    val isRecording = remember { mutableStateOf(false) }
    val audioFile = remember { mutableStateOf<File?>(null) }
    val showAudioPreview = remember { mutableStateOf(false) }
    // The Lazy itself is remembered, so one AndroidAudioRecorder is kept across recompositions,
    // and it is built only on the first access to its value.
    val recorder = remember { lazy { AndroidAudioRecorder(context) } }
    // The cast below needs LocalContext to be an Activity, so ChatBox has to be hosted where it
    // is.
    val recordAudioPermissionState = rememberPermissionState(Manifest.permission.RECORD_AUDIO) { granted ->
        // Denied with no rationale to show: the system will not ask again.
        isRecordAudioPermissionPermanentlyDenied.value = !granted &&
            !ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.RECORD_AUDIO)
    }
    // A grant made in the app's settings ends the permanently denied state on return.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && context.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            isRecordAudioPermissionPermanentlyDenied.value = false
        }
    }

    // Holds the picker's result. Any non-empty list opens GalleryPreview, and an empty result
    // leaves the dialog closed.
    val media = remember { mutableStateOf<List<Uri>>(emptyList()) }
    val galleryLauncher = rememberLauncherForActivityResult(GetMediaActivityResultContract()) { media.value = it }

    // null keeps the contacts panel closed. Any list, even an empty one, opens DisplayContacts,
    // which sets this back to null on send or dismiss.
    val contacts = remember { mutableStateOf<List<ContactData>?>(null) }
    // On a grant the contacts load here, so the tap that asked for the permission still opens the
    // panel without a second tap. A denial does nothing.
    val contactsPermissionState = rememberPermissionState(Manifest.permission.READ_CONTACTS) { granted ->
        if (granted) contacts.value = context.getContacts()
    }
    // Works the same way as contacts: a grant sends the location at once. When no last fix is
    // known, getLastLocation returns null and nothing is sent.
    val locationPermissionState = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
        if (granted) context.getLastLocation()?.let(onSendLocation)
    }

    Column(modifier) {
        // Copied to a local because a State's value cannot be smart cast; the null check then
        // types recorded as File for AudioPreview.
        val recorded = audioFile.value
        if (showAudioPreview.value && recorded != null) {
            AudioPreview(
                file = recorded,
                onSend = {
                    onSendVoice(Voice(recorded))
                    showAudioPreview.value = false
                },
                onDiscard = { showAudioPreview.value = false }
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(
                value = message.value,
                onValueChange = { message.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(R.string.message)) }
            )
            // The trailing button depends on the text: send while there is any text, record while
            // it is empty. Typing one letter swaps record for send, and sending clears the text,
            // which brings record back.
            if (message.value.isNotEmpty()) {
                IconButton(onClick = {
                    onSendMessage(message.value)
                    message.value = String.empty()
                }) {
                    Icon(Icons.Default.Send, contentDescription = stringResource(R.string.send))
                }
            } else {
                Text(
                    text = stringResource(R.string.record),
                    color = Color.White,
                    modifier = Modifier
                        .background(
                            if (isRecording.value) Color.Red else colorResource(R.color.c_2ba6ff),
                            CircleShape
                        )
                        .padding(dimensionResource(R.dimen.spacing_10dp))
                        .pointerInput(Unit) {
                            // The pointerInput key is Unit, so this detector is never restarted
                            // and keeps the objects from the first composition. That works because
                            // everything passed here is remembered and stays the same object.
                            // onRecordPress receives the press Offset.
                            detectTapGestures(onPress = {
                                onRecordPress(
                                    it, context, recordAudioPermissionState, isPressed,
                                    isRecordAudioPermissionPermanentlyDenied, isRecording, recorder, audioFile,
                                    showAudioPreview
                                )
                            })
                        }
                )
            }
            TextButton(onClick = { galleryLauncher.launch(GALLERY_INPUT_TYPE) }) {
                Text(stringResource(R.string.gallery))
            }
            // withPermission either loads the contacts now or only asks for the permission; after
            // a grant, the callback of contactsPermissionState does the load.
            IconButton(onClick = {
                withPermission(contactsPermissionState) { contacts.value = context.getContacts() }
            }) {
                Icon(Icons.Default.Person, contentDescription = stringResource(R.string.contacts))
            }
            IconButton(onClick = {
                withPermission(locationPermissionState) { context.getLastLocation()?.let(onSendLocation) }
            }) {
                Icon(Icons.Default.LocationOn, contentDescription = stringResource(R.string.location))
            }
        }
    }

    // Shown while the flag is true. ON_RESUME with the permission granted, a dismiss, or the
    // setter given to the content clears it.
    if (isRecordAudioPermissionPermanentlyDenied.value) {
        Dialog(onDismissRequest = { isRecordAudioPermissionPermanentlyDenied.value = false }) {
            Surface {
                ShowNavigateToAppSettingsDialogContent(
                    { isRecordAudioPermissionPermanentlyDenied.value = it },
                    context
                ).Content()
            }
        }
    }
    if (media.value.isNotEmpty()) {
        // Send arrives as (true, true), and onSendMedia reads media before the list is cleared, so
        // this order must stay. Cancel and an outside dismiss arrive as (true, false) and only
        // clear the list.
        GalleryPreview(media.value, DismissCallbackHandler { dismissDialog, setImages ->
            if (setImages) onSendMedia(media.value)
            if (dismissDialog) media.value = emptyList()
        })
    }
    contacts.value?.let {
        DisplayContacts(
            contacts = it,
            selectedContactsCallBack = { selected ->
                onSendContacts(selected)
                contacts.value = null
            },
            onDismiss = { contacts.value = null }
        )
    }
}

/** Runs action when the permission is granted; else only asks for it. */
@OptIn(ExperimentalPermissionsApi::class)
private fun withPermission(permissionState: PermissionState, action: () -> Unit) {
    if (permissionState.status.isGranted) action() else permissionState.launchPermissionRequest()
}

/**
 * The recorded note: play/pause, a slider on its position, the mm:ss label, send and discard.
 */
@Composable
private fun AudioPreview(file: File, onSend: () -> Unit, onDiscard: () -> Unit) {
    // remember(file) builds and prepares a new MediaPlayer, and resets position, play flag, label
    // and timer, whenever a different file is shown. prepare runs synchronously on the calling
    // thread.
    val player = remember(file) { MediaPlayer().apply { setDataSource(file.absolutePath); prepare() } }
    val position = remember(file) { mutableStateOf(0f) }
    val playing = remember(file) { mutableStateOf(false) }
    val durationScale = remember(file) { mutableStateOf("00:00") }
    val timer = remember(file) { mutableStateOf<AudioSliderTimer?>(null) }
    DisposableEffect(player) { AudioPlayerDisposable(player) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = {
            if (playing.value) {
                player.pause()
                timer.value?.cancel()
            } else {
                player.start()
                // The timer gets the time left: a 30000 ms note paused at 12000 ms gets 18000.
                // playing flips after either branch.
                timer.value = AudioSliderTimer(
                    player, position, playing, durationScale, (player.duration - player.currentPosition).toLong()
                ).apply { start() }
            }
            playing.value = !playing.value
        }) {
            if (playing.value) Text(stringResource(R.string.pause))
            else Icon(Icons.Default.PlayArrow, contentDescription = stringResource(R.string.play))
        }
        // The range is the whole note in milliseconds and dragging seeks to the slider value, so a
        // drag to 15000f moves playback to 15 s.
        Slider(
            value = position.value,
            onValueChange = {
                player.seekTo(it.toInt())
                position.value = it
            },
            valueRange = 0f..player.duration.toFloat(),
            modifier = Modifier.weight(1f)
        )
        Text(durationScale.value)
        IconButton(onClick = onSend) {
            Icon(Icons.Default.Send, contentDescription = stringResource(R.string.send))
        }
        IconButton(onClick = onDiscard) {
            Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.discard))
        }
    }
}

/**
 * The picked media: the selected item large (a video plays), all items in a row under it, then
 * cancel and send, both through onDismissCallback(dismissDialog, setImages).
 */
@Composable
private fun GalleryPreview(items: List<Uri>, onDismissCallback: (Boolean, Boolean) -> Unit) {
    val context = LocalContext.current
    // items.first() throws on an empty list, and ChatBox shows this dialog only for a non-empty
    // one. A new list resets the selection to its first item.
    val previewUri = remember(items) { mutableStateOf<Uri?>(items.first()) }
    Dialog(onDismissRequest = { onDismissCallback(true, false) }) {
        Surface {
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.spacing_20)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val selected = previewUri.value
                val large = Modifier.fillMaxWidth().aspectRatio(1f)
                // Only a video plays. Images, and any uri that getMediaType cannot type, are drawn
                // through Coil.
                if (selected != null && context.getMediaType(selected) == MediaType.MediaTypeVideo) {
                    VideoPreview(selected, large)
                } else {
                    Image(rememberAsyncImagePainter(selected), null, large, contentScale = ContentScale.Fit)
                }
                LazyRow {
                    // Keys join index and uri, so the same uri picked at positions 0 and 2 still
                    // gets two distinct keys, "0:" and "2:" followed by the uri.
                    items(
                        items.size,
                        key = ItemKeyFunction({ index, uri -> "$index:$uri" }, items),
                        contentType = ItemContentTypeFunction(items)
                    ) {
                        GalleryPreviewItem(items, context, previewUri)(this, it)
                    }
                }
                Row {
                    TextButton(onClick = { onDismissCallback(true, false) }) { Text(stringResource(R.string.cancel)) }
                    TextButton(onClick = { onDismissCallback(true, true) }) { Text(stringResource(R.string.send)) }
                }
            }
        }
    }
}

@Composable
private fun VideoPreview(uri: Uri, modifier: Modifier) {
    val context = LocalContext.current
    // There is one ExoPlayer per uri, and playWhenReady starts playback as soon as it is ready.
    // PlayerDisposable is the effect's result for when the uri changes or the view leaves.
    val exoPlayer = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(exoPlayer) { PlayerDisposable(exoPlayer) }
    AndroidView(factory = ::SurfaceView, modifier = modifier, update = { exoPlayer.setVideoSurfaceView(it) })
}

/**
 * The contacts panel: ContactsColumnContent, the compiled composable lambda it is, in a dialog.
 */
@Composable
private fun DisplayContacts(
    contacts: List<ContactData>,
    selectedContactsCallBack: (List<ContactData>) -> Unit,
    onDismiss: () -> Unit
) {
    // This is a plain list, not snapshot state, so changes to it do not recompose anything by
    // themselves. It is keyed on contacts, so a new list starts with no selection.
    val selectedContacts = remember(contacts) { mutableListOf<ContactData>() }
    Dialog(onDismissRequest = onDismiss) {
        // The value of ContactsColumnContent is cast to a composable content lambda. The cast is
        // unchecked, so a wrong type fails only when Surface calls it.
        @Suppress("UNCHECKED_CAST")
        Surface(content = ContactsColumnContent(selectedContactsCallBack, selectedContacts, contacts) as @Composable () -> Unit)
    }
}
