/*
 * Bundles a callback with a contact list as a no-argument function that hands the list to the
 * callback when invoked.
 */
package `in`.tellatia.flexchatbox

import `in`.tellatia.flexchatbox.utils.ContactData

internal class SelectedContactsCallbackLambda(
    private val selectedContactsCallBack: (List<ContactData>) -> Unit,
    private val selectedContacts: List<ContactData>
) : () -> Unit {
    override fun invoke() {
        selectedContactsCallBack(selectedContacts)
    }
}
