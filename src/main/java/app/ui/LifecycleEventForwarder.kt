/*
 * Adapts a plain lambda into a LifecycleEventObserver that passes every owner and event straight
 * through, so callers can observe a lifecycle without subclassing.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleEventForwarder(
    private val onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onEvent(source, event)
    }
}
