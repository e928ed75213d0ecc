/*
 * Covers picking media from the gallery. The test answers the picker intent that the box starts
 * with chosen URIs, then checks the preview row, its selection, and the send and cancel actions. A
 * second test checks how getMediaType classifies file URIs.
 */
package `in`.tellatia.flexchatbox

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.tellatia.flexchatbox.enums.MediaType
import `in`.tellatia.flexchatbox.example.ExampleActivity
import `in`.tellatia.flexchatbox.utils.getMediaType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever

@RunWith(AndroidJUnit4::class)
class GalleryTest {

    @get:Rule(order = 0)
    val app = ExampleApp()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * Needs at least one URI, since first() throws on an empty array. The rest are added as
     * further clip items, and waiting for idle lets the preview compose.
     */
    private fun pick(activity: ExampleActivity, vararg uris: Uri) {
        rule.onNodeWithText("Gallery").performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val picked = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        rule.waitForIdle()
    }

    @Test
    fun pickedImageAndVideoArePreviewedAndSent() {
        val activity = app.launch().get()
        val image = Uri.parse("file:///sdcard/DCIM/photo.jpg")
        val video = Uri.parse("file:///sdcard/DCIM/clip.mp4")
        // The shadow retriever gets a frame for the video URI only; the image gets none.
        ShadowMediaMetadataRetriever.addFrame(activity, video, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))

        pick(activity, image, video)
        val thumbnails = rule.onAllNodesWithContentDescription("Avatar").assertCountEquals(2)
        thumbnails[0].assertWidthIsEqualTo(100.dp)
        // Clicking a thumbnail moves the 100dp width to it and shrinks the one selected before to
        // 90dp.
        thumbnails[1].performClick()
        thumbnails[0].assertWidthIsEqualTo(90.dp)
        thumbnails[1].assertWidthIsEqualTo(100.dp)
        rule.onNodeWithText("Send").performClick()
        rule.onNodeWithText("Send").assertDoesNotExist()

        // Cancel closes a second pick without sending, so the activity holds only the first
        // message, which lists both URIs in the order they were picked.
        pick(activity, image)
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        assertEquals(listOf("Media: 2: $image, $video"), activity.received)
    }

    @Test
    fun mediaTypeComesFromTheFileName() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // For file URIs the extension decides the type, and an unknown extension gives null, not a
        // default.
        assertEquals(MediaType.MediaTypeImage, context.getMediaType(Uri.parse("file:///a/photo.jpg")))
        assertEquals(MediaType.MediaTypeVideo, context.getMediaType(Uri.parse("file:///a/clip.mp4")))
        assertEquals(null, context.getMediaType(Uri.parse("file:///a/notes.txt")))
    }
}
