/*
 * Feeds Android lifecycle events into a composable callback. OnLifecycleEvent registers an
 * observer on the current owner's lifecycle. That observer is removed through
 * LifecycleObserverDisposable when the caller leaves the composition or the lifecycle changes.
 */
package `in`.tellatia.flexchatbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * The observer holds a State rather than the lambda itself, so it always calls the newest handler.
 */
private class LifecycleStateObserver(
    private val eventHandler: State<(LifecycleOwner, Lifecycle.Event) -> Unit>,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        eventHandler.value(owner, event)
    }
}

/**
 * Calls onEvent with each event of the current LifecycleOwner while this is in the composition.
 */
@Composable
internal fun OnLifecycleEvent(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    // Updated state lets a recomposition with a new onEvent take effect without removing and
    // re-adding the observer.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The effect is keyed on lifecycle, so a new owner removes the old observer before one is
    // added to the new lifecycle.
    DisposableEffect(lifecycle) {
        val observer = LifecycleStateObserver(eventHandler)
        lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycle, observer)
    }
}
