/*
 * Invoking it stores item, null included, into previewUri for all readers of that state.
 */
package `in`.tellatia.flexchatbox

import android.net.Uri
import androidx.compose.runtime.MutableState

internal class SelectPreviewUriInner(
    private val item: Uri?,
    private val previewUri: MutableState<Uri?>,
) : () -> Unit {
    override fun invoke() {
        previewUri.value = item
    }
}
