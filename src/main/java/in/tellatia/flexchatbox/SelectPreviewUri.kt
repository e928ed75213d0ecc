/*
 * When invoked, this sets the shared preview state to item, which may be null.
 */
package `in`.tellatia.flexchatbox

import android.net.Uri
import androidx.compose.runtime.MutableState

internal class SelectPreviewUri(
    private val item: Uri?,
    private val previewUri: MutableState<Uri?>,
) : () -> Unit {
    override fun invoke() {
        previewUri.value = item
    }
}
