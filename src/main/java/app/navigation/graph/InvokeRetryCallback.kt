/*
 * Calls the function held in onBackAction when invoked, not when the callback is built.
 */
package app.navigation.graph

import state.LoggedMainAppState

class InvokeRetryCallback(val viewModel: LoggedMainAppState) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.onBackAction.value()
    }
}
