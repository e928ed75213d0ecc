/*
 * Calls the dismiss callback with false and then calls navigateToAppSettings on the context.
 * openAppSettingsAction runs these steps at once rather than returning a handler for later.
 */
package `in`.tellatia.flexchatbox

import android.content.Context
import `in`.tellatia.flexchatbox.utils.navigateToAppSettings

private class NavigateToAppSettingsAction(
    private val onDismissCallback: (Boolean) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The dismiss callback runs before the navigation call, in that order.
        onDismissCallback(false)
        context.navigateToAppSettings()
    }
}

internal fun openAppSettingsAction(onDismissCallback: (Boolean) -> Unit, context: Context) =
    NavigateToAppSettingsAction(onDismissCallback, context).invoke()
