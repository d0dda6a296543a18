/*
 * Runs a start or stop action on each matching lifecycle event, asking the supplier lambdas for
 * the action at event time so the newest one runs; other events are ignored.
 */
package app.compose.effects

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class CurrentActionsObserver(
    private val currentOnStart: () -> () -> Unit,
    private val currentOnStop: () -> () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> currentOnStart().invoke()
            Lifecycle.Event.ON_STOP -> currentOnStop().invoke()
            else -> Unit
        }
    }
}
