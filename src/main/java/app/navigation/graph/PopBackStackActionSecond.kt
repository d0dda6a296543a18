/*
 * A back callback; each invocation calls navigateBack on the wrapped signed-in navigator.
 */
package app.navigation.graph

import state.LoggedMainAppState

internal class PopBackStackActionSecond(
    private val navigator: LoggedMainAppState
) : () -> Unit {

    override fun invoke() {
        navigator.navigateBack()
    }
}
