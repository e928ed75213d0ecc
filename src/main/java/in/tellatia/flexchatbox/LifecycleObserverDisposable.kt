/*
 * Unregisters a lifecycle observer when its Compose disposable effect is disposed, so the observer
 * stops receiving lifecycle events.
 */
package `in`.tellatia.flexchatbox

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
