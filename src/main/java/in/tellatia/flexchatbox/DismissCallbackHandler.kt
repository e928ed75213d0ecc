/*
 * Wraps a two-flag dismiss callback, passing dismissDialog and setImages through unchanged.
 */
package `in`.tellatia.flexchatbox

internal class DismissCallbackHandler(private val onDismissCallback: (Boolean, Boolean) -> Unit) :
    (Boolean, Boolean) -> Unit {
    override fun invoke(dismissDialog: Boolean, setImages: Boolean) {
        onDismissCallback(dismissDialog, setImages)
    }
}
