/*
 * Renders a contact picker as lazy-list rows, each showing a contact's name, mobile number and an
 * icon that marks whether it is selected. The caller shares the mutable selectedContacts list,
 * which seeds each row's selection state. On a click, that list, the row's contact and its state
 * go to ToggleContactSelectionLambda.
 */
package `in`.tellatia.flexchatbox

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import `in`.tellatia.flexchatbox.utils.ContactData

/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed as the
 * content block of a lazy list.
 */
internal class DisplayContactsListContent(
    private val contacts: List<ContactData>,
    private val selectedContacts: MutableList<ContactData>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds exactly contacts.size items, so an empty list adds nothing, and each item is framed
        // by a top spacer and a closing Divider.
        lazyColumn.items(
            count = contacts.size,
            itemContent = { index ->
                Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing_00)))
                val isSelected = remember { mutableStateOf(selectedContacts.contains(contacts[index])) }
                val contact = contacts[index]
                val icon = remember { mutableStateOf(Icons.Default.Person) }
                icon.value = if (isSelected.value) {
                    // The icon is recomputed from isSelected on every recomposition. isSelected is
                    // read once from selectedContacts.contains, which compares by equals, and is
                    // remembered for that item.
                    Icons.Default.Done
                } else {
                    Icons.Default.Person
                }
                Row(
                    modifier = Modifier
                        .padding(all = dimensionResource(id = R.dimen.spacing_10dp))
                        .clickable(
                            onClick = ToggleContactSelectionLambda(selectedContacts, contact, isSelected)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name is stacked above the number, and each is skipped when null, so a
                    // contact with neither shows an empty column.
                    Column {
                        contact.name?.let {
                            Text(
                                text = it,
                                fontFamily = FontFamily(Font(R.font.opensans_regular))
                            )
                        }

                        contact.mobileNumber?.let {
                            Text(
                                text = it,
                                fontFamily = FontFamily(Font(R.font.opensans_regular))
                            )
                        }
                    }
                    // A weight of 1f takes all leftover row width, pushing the icon to the far
                    // end.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        imageVector = icon.value,
                        contentDescription = null,
                        tint = colorResource(R.color.c_2ba6ff),
                    )
                }
                Divider()
            }
        )
    }
}
