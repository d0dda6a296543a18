/*
 * Attaches a CurrentActionsObserver to a lifecycle owner while the composable stays in
 * composition, running onStart and onStop when that lifecycle starts and stops.
 */
package app.compose.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

@Composable
fun LifecycleEffect(
    onStart: () -> Unit = DefaultStartAction,
    onStop: () -> Unit = DefaultStopAction,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // Holds the latest lambdas so the long-lived observer reads fresh callbacks without the effect
    // restarting.
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnStop by rememberUpdatedState(onStop)

    // Restarts only when the owner changes, not when a callback changes.
    DisposableEffect(lifecycleOwner) {
        val observer = CurrentActionsObserver(
            currentOnStart = { currentOnStart },
            currentOnStop = { currentOnStop },
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleDisposable(lifecycleOwner, observer)
    }
}
