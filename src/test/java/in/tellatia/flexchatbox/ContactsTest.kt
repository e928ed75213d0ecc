/*
 * Checks the contacts picker end to end against rows put into ContactsStubProvider, and checks the
 * selection toggle on its own. The provider is registered under the contacts authority and filled
 * before the activity starts, so the picker reads these rows when it opens. Picked names reach the
 * activity as one comma-joined message.
 */
package `in`.tellatia.flexchatbox

import android.Manifest
import android.content.ContentValues
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.tellatia.flexchatbox.stubs.ContactsStubProvider
import `in`.tellatia.flexchatbox.utils.ContactData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class ContactsTest {

    @get:Rule(order = 0)
    val app = ExampleApp()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * Text semantics hold a node's merged text lines in order, so this checks that a row shows
     * exactly these lines and no others.
     */
    private fun lines(vararg texts: String) =
        SemanticsMatcher.expectValue(SemanticsProperties.Text, texts.map { AnnotatedString(it) })

    @Test
    fun pickedContactsAreSent() {
        val provider = Robolectric.setupContentProvider(ContactsStubProvider::class.java, ContactsContract.AUTHORITY)
        // The list index becomes the contact id, 0 to 3; the last two rows have no number and no
        // name respectively.
        listOf("Ada" to "555-0100", "Alan" to "555-0101", "Grace" to null, null to "555-0103").forEachIndexed { id, (name, number) ->
            provider.insert(Phone.CONTENT_URI, ContentValues().apply {
                put(Phone.CONTACT_ID, "$id")
                put(Phone.DISPLAY_NAME, name)
                put(Phone.NUMBER, number)
            })
        }
        val activity = app.launch(Manifest.permission.READ_CONTACTS).get()

        rule.onNodeWithContentDescription("Contacts").performClick()
        rule.onNodeWithText("Contacts").assertIsDisplayed()
        rule.onNodeWithText("Ada").assertIsDisplayed().assert(lines("Ada", "555-0100"))
        rule.onNodeWithText("Alan").assertIsDisplayed()
        // A missing name or number leaves out its line.
        rule.onNodeWithText("Grace").assertIsDisplayed().assert(lines("Grace"))
        // A row with no name can still be found by its number.
        rule.onNodeWithText("555-0103").assertIsDisplayed().assert(lines("555-0103"))

        // The second click on the same contact deselects it, so the message lists only the other
        // two picks.
        listOf("Ada", "Grace", "Alan", "Alan").forEach { rule.onNodeWithText(it).performClick() }
        rule.onNodeWithText("Send").performClick()
        // onNodeWithText matches the whole text by default, so the sent line under the box does
        // not match; the picker itself has closed.
        rule.onNodeWithText("Ada").assertDoesNotExist()
        assertEquals(listOf("Contacts: Ada, Grace"), activity.received)
    }

    @Test
    fun toggleAddsAnEqualContactOnceAndRemovesItAgain() {
        val selected = mutableListOf<ContactData>()
        val isSelected = mutableStateOf(false)
        val toggle = ToggleContactSelectionLambda(selected, ContactData("1", "Ada", "555-0100"), isSelected)
        toggle()
        assertEquals(listOf(ContactData("1", "Ada", "555-0100")), selected)
        assertTrue(isSelected.value)
        // A fresh lambda holding an equal but separate ContactData still removes the entry, so
        // selection is matched by equality.
        ToggleContactSelectionLambda(selected, ContactData("1", "Ada", "555-0100"), isSelected)()
        assertEquals(emptyList<ContactData>(), selected)
        assertFalse(isSelected.value)
    }
}
