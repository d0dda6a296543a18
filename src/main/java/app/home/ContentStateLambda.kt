/*
 * A state reducer that moves the main screen to CONTENT and leaves every other field unchanged.
 */
package app.home

import app.base.ScreenState

object ContentStateLambda : (MainViewState) -> MainViewState {
    override fun invoke(state: MainViewState): MainViewState {
        return state.copy(state = ScreenState.CONTENT)
    }
}
