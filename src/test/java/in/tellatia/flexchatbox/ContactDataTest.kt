/*
 * Pins how ContactData.getInitial turns a name into initials: repeated, leading and trailing
 * spaces are skipped, so "john  smith" still gives "JS" and "john " falls back to the one-word
 * case.
 */
package `in`.tellatia.flexchatbox

import `in`.tellatia.flexchatbox.utils.ContactData
import org.junit.Assert.assertEquals
import org.junit.Test

class ContactDataTest {

    @Test
    fun initialsComeFromTheFirstTwoWordsOrTheStartOfOneWord() {
        assertEquals("JS", ContactData(name = "john smith").getInitial())
        assertEquals("AL", ContactData(name = "alice").getInitial())
        assertEquals("A", ContactData(name = "al").getInitial())
        assertEquals("JS", ContactData(name = "john  smith").getInitial())
        assertEquals("JO", ContactData(name = "john ").getInitial())
        assertEquals("AL", ContactData(name = " alice").getInitial())
    }
}
