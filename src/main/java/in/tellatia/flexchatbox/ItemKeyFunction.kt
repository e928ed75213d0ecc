/*
 * Builds each index's key by passing the index and its Uri to key.
 */
package `in`.tellatia.flexchatbox

import android.net.Uri

class ItemKeyFunction(
    private val key: ((Int, Uri) -> Any),
    private val items: List<Uri>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
