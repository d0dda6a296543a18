/*
 * Callback that calls navigateBack on the logged-in state.
 */
package app.navigation.graph

import state.LoggedMainAppState

public class PopBackStackAction(val viewModel: LoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.navigateBack()
    }
}
