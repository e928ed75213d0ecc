/*
 * Calls a dismiss callback with false. cancelAction builds this action and runs it at once instead
 * of returning it as a handler.
 */
package `in`.tellatia.flexchatbox

private class NavigateDismissAction(
    private val onDismissCallback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissCallback(false)
    }
}

internal fun cancelAction(onDismissCallback: (Boolean) -> Unit) = NavigateDismissAction(onDismissCallback).invoke()
