/*
 * Reducer that marks the screen as showing content and resets notifications to zero.
 */
package state

import app.base.ScreenState

object ContentStateUpdate : (LoggedViewState) -> LoggedViewState {

    override fun invoke(state: LoggedViewState): LoggedViewState =
            state.copy(state = ScreenState.CONTENT, notifications = 0)
}
