/*
 * Flips one contact in or out of a shared selection list when invoked, and records the outcome in
 * a Compose state.
 */
package `in`.tellatia.flexchatbox

import androidx.compose.runtime.MutableState

import `in`.tellatia.flexchatbox.utils.ContactData

internal class ToggleContactSelectionLambda(
    private val selectedContacts: MutableList<ContactData>,
    private val contact: ContactData,
    private val isSelected: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Membership uses ContactData equality; removing the contact sets the state to false, and
        // adding it sets the state to true.
        isSelected.value = if (selectedContacts.contains(contact)) {
            selectedContacts.remove(contact)
            false
        } else {
            selectedContacts.add(contact)
            true
        }
    }
}
