/*
 * Tests the hold-to-record mic, playback of the recorded note, the flow after the record
 * permission is refused, and AudioSliderTimer on its own. Media players are Robolectric shadows
 * whose notes all last three seconds. Time moves only when the main looper is idled, so the
 * helpers advance the looper clock and then let Compose settle. A refusal is simulated by calling
 * onRequestPermissionsResult directly with a denied result.
 */
package `in`.tellatia.flexchatbox

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.tellatia.flexchatbox.example.ExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class VoiceNoteTest {

    @get:Rule(order = 0)
    val app = ExampleApp()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    @Before
    fun everyNoteLastsThreeSeconds() {
        // The info gives a 3000 ms duration and no preparation delay, and applies to every data
        // source the players get.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
    }

    private fun idleFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        rule.waitForIdle()
    }

    /**
     * A press is a down, a hold measured in looper time and an up, so the hold length is exact.
     */
    private fun pressMic(holdMillis: Long) {
        rule.onNodeWithText("Mic").performTouchInput { down(center) }
        idleFor(holdMillis)
        rule.onNodeWithText("Mic").performTouchInput { up() }
        idleFor(300)
    }

    @Test
    fun heldMicRecordsANoteThatPlaysAndIsSent() {
        val activity = app.launch(Manifest.permission.RECORD_AUDIO).get()
        // A 50 ms hold leaves no playable note, while the 1000 ms hold below does.
        pressMic(holdMillis = 50)
        rule.onNodeWithContentDescription("Play").assertDoesNotExist()

        pressMic(holdMillis = 1000)
        rule.onNodeWithContentDescription("Play").performClick()
        idleFor(1500)
        // After 1500 ms of playback the label reads 00:01, so it shows whole seconds.
        rule.onNodeWithText("00:01").assertExists()
        rule.onNodeWithText("Pause").performClick()
        rule.onNodeWithContentDescription("Send").performClick()

        val sent = activity.received.single()
        // The sent text doubles as the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(sent, sent.matches(Regex("Voice: audio\\d+\\.mp3")))
        rule.onNodeWithContentDescription("Play").assertDoesNotExist()
    }

    private fun pressMicAndDeny(activity: ExampleActivity) {
        rule.onNodeWithText("Mic").performTouchInput { down(center); up() }
        rule.waitForIdle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        rule.waitForIdle()
    }

    @Test
    fun permanentlyDeniedMicOffersTheAppSettings() {
        val controller = app.launch()
        val activity = controller.get()

        pressMicAndDeny(activity)
        rule.onNodeWithText("Settings").performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)
        rule.onNodeWithText("Settings").assertDoesNotExist()

        // Each refusal opens the dialog again, so Cancel is checked on a fresh dialog.
        pressMicAndDeny(activity)
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        // The settings intent was already taken from the queue above, so a settings intent here
        // could only come from Cancel.
        assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)

        // Granted in the settings: back on the screen, the box sees it.
        pressMicAndDeny(activity)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Pausing and resuming lets the box check the permission again, which closes the dialog.
        controller.pause().resume()
        rule.onNodeWithText("Settings").assertDoesNotExist()
    }

    @Test
    fun sliderTimerFollowsThePlayerAndResetsAtTheEnd() {
        val player = MediaPlayer().apply { setDataSource("/note.mp3"); prepare() }
        val position = mutableStateOf(0f)
        val playing = mutableStateOf(true)
        val label = mutableStateOf("00:00")
        val timer = AudioSliderTimer(player, position, playing, label, 3000)

        player.seekTo(1200)
        // Idling lets the shadow player apply the seek before the tick reads the position.
        shadowOf(Looper.getMainLooper()).idle()
        // With the player at 1200 ms and a tick of 1800, the position is 1200, the label is 00:01
        // and play goes on. At 2800 ms with a tick of 200, all three reset.
        timer.onTick(1800)
        assertEquals(1200f, position.value)
        assertEquals("00:01", label.value)
        assertTrue(playing.value)

        player.seekTo(2800)
        shadowOf(Looper.getMainLooper()).idle()
        timer.onTick(200)
        assertEquals(0f, position.value)
        assertEquals("00:00", label.value)
        assertFalse(playing.value)
    }
}
