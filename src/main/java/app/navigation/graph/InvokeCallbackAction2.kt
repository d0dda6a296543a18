/*
 * Zero-argument action that runs the navigator's current onSnackBarDismissed callback.
 */
package app.navigation.graph

import app.unlogged.UnLoggedMainAppState

class InvokeCallbackAction2(
    private val navigator: UnLoggedMainAppState
) : () -> Unit {
    override fun invoke() {
        navigator.onSnackBarDismissed.invoke()
    }
}
