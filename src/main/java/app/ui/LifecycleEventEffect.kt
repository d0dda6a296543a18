package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Adds an observer to the lifecycle of the current [LifecycleOwner] that passes the owner's
 * lifecycle events on to [onEvent].
 */
@Composable
public fun LifecycleEventEffect(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnEvent = rememberUpdatedState(onEvent)

    // The effect is keyed on the owner. When the owner changes, the old effect is disposed and the
    // observer is added to the new owner's lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventForwarder { owner, event -> currentOnEvent.value(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect runs the returned value when the effect leaves composition or its key
        // changes.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
