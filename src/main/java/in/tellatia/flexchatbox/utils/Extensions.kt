/*
 * Context and MediaPlayer helpers behind the chat box: permission checks and the app settings
 * screen, media typing and video frames, the player's position label, and contacts and the last
 * location read from system providers. Each call stands alone and keeps no state.
 */
package `in`.tellatia.flexchatbox.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import androidx.core.content.ContextCompat
import `in`.tellatia.flexchatbox.Location
import `in`.tellatia.flexchatbox.enums.MediaType
import java.util.Locale

fun Context.checkPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Opens this app's details screen in the system settings, where permissions can be granted.
 */
fun Context.navigateToAppSettings() {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * Tells an image from a video by the content resolver's type, else by the file name's suffix;
 * null for anything else.
 */
fun Context.getMediaType(uri: Uri): MediaType? {
    val type = contentResolver.getType(uri)
    val name = uri.lastPathSegment.orEmpty().lowercase(Locale.ROOT)
    return when {
        // A known content type decides on its own: image/png is an image, and a type that is
        // neither image nor video gives null without looking at the name. Only when the resolver
        // has no type is the lowercased name's suffix compared with MEDIA_TYPE_IMAGE, then with
        // MEDIA_TYPE_VIDEO.
        type?.startsWith("image/") ?: name.endsWith(MEDIA_TYPE_IMAGE) -> MediaType.MediaTypeImage
        type?.startsWith("video/") ?: name.endsWith(MEDIA_TYPE_VIDEO) -> MediaType.MediaTypeVideo
        else -> null
    }
}

/**
 * A frame of the video at uri, or null when none can be read.
 */
fun Context.getThumbnail(uri: Uri): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(this, uri)
        retriever.frameAtTime
    } catch (exception: RuntimeException) {
        null
    } finally {
        retriever.release()
    }
}

/**
 * The playback position as "mm:ss".
 */
fun MediaPlayer.getCurrentPositionInMmSs(): String {
    // Integer division: 125300 ms is 125 s, shown as 02:05. Minutes are not capped, so 6000 s
    // shows as 100:00.
    val seconds = currentPosition / 1000
    return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
}

/**
 * The device's phone contacts: contact id, display name and number of each entry.
 */
fun Context.getContacts(): List<ContactData> {
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    )
    val contacts = mutableListOf<ContactData>()
    // A null cursor yields an empty list. Rows are phone numbers, so a contact with two numbers
    // appears twice with the same id. The column indexes follow the order of the projection.
    contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
        ?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(ContactData(cursor.getString(0), cursor.getString(1), cursor.getString(2)))
            }
        }
    return contacts
}

/**
 * The last known fix of the GPS, else the network provider, with its maps link; null when none is
 * known. Needs a location permission.
 */
@SuppressLint("MissingPermission")
fun Context.getLastLocation(): Location? {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        ?: return null
    // The link is LOCATION_URL followed by the latitude and longitude, joined by a comma.
    return Location(fix, "$LOCATION_URL${fix.latitude},${fix.longitude}")
}
