/*
 * Reports a null content type for each index in items.
 */
package `in`.tellatia.flexchatbox

import android.net.Uri

class ItemContentTypeFunction(private val items: List<Uri?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
