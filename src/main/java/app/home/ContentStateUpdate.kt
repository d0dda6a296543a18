/*
 * Reducer that moves the screen state to CONTENT and keeps all other fields.
 */
package app.home

import app.base.ScreenState

object ContentStateUpdate:(MainViewState) -> MainViewState{
    override fun invoke(state: MainViewState): MainViewState {
        return state.copy(state = ScreenState.CONTENT)
    }

}
