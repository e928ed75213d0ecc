package `in`.tellatia.flexchatbox

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleStateObserver(
    private val eventHandler: State<(LifecycleOwner, Lifecycle.Event) -> Unit>,
) : LifecycleEventObserver {
    /**
     * Reads the handler through State on each event, so the latest lambda runs without
     * re-registering.
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        eventHandler.value(owner, event)
    }
}
