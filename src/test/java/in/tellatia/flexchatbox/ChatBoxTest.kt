/*
 * Drives the example app's chat box through its text field and its location button, and checks the
 * strings the activity records for each send. Each test launches the activity itself with only the
 * permissions it needs, and the compose rule then finds that activity's composed screen. Location
 * fixes are fed through Robolectric's shadow LocationManager, and permission requests are read
 * back from the shadow activity.
 */
package `in`.tellatia.flexchatbox

import android.Manifest
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.location.Location as AndroidLocation

@RunWith(AndroidJUnit4::class)
class ChatBoxTest {

    @get:Rule(order = 0)
    val app = ExampleApp()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    @Test
    fun typedMessagesAreSentInOrderAndEmptyTheField() {
        val activity = app.launch().get()
        // The send button is shown only while the field holds text, so it is absent while the
        // field is empty.
        rule.onNodeWithContentDescription("Send").assertDoesNotExist()
        listOf("Hello", "How are you?").forEach {
            // onNode fails when more than one node matches, so the text field must be the only
            // node with a set-text action.
            rule.onNode(hasSetTextAction()).performTextInput(it)
            rule.onNodeWithContentDescription("Send").performClick()
            rule.onNode(hasSetTextAction())
                .assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
            rule.onNodeWithContentDescription("Send").assertDoesNotExist()
        }
        assertEquals(listOf("Hello", "How are you?"), activity.received)
    }

    @Test
    fun locationIsSentWithTheLatestFixAsItsMapsLink() {
        val activity = app.launch(Manifest.permission.ACCESS_FINE_LOCATION).get()
        val locationManager = shadowOf(activity.getSystemService(LocationManager::class.java))
        val location = rule.onNodeWithContentDescription("Location")
        location.performClick()
        // With the permission granted but no fix known yet, a click sends nothing.
        assertEquals(emptyList<String>(), activity.received)

        listOf(51.5 to -0.12, 48.85 to 2.35).forEach { (latitude, longitude) ->
            locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, AndroidLocation(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
            })
            // Each click reads the latest fix, so the second message carries 48.85,2.35 and does
            // not repeat the first fix.
            location.performClick()
        }
        assertEquals(
            listOf("Location: https://www.google.com/maps/?q=51.5,-0.12", "Location: https://www.google.com/maps/?q=48.85,2.35"),
            activity.received
        )
    }

    @Test
    fun withoutPermissionTheLocationButtonOnlyAsksForIt() {
        val activity = app.launch().get()
        shadowOf(activity.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, AndroidLocation(LocationManager.GPS_PROVIDER))
        // A fix is present, so the empty result below does not come from a missing fix; the only
        // effect of the click is the permission request.
        rule.onNodeWithContentDescription("Location").performClick()
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
        assertEquals(emptyList<String>(), activity.received)
    }
}
