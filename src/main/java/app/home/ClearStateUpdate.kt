/*
 * Reducer that clears the session-expired flag and leaves every other field unchanged.
 */
package app.home

object ClearStateUpdate:(MainViewState) -> MainViewState {
    override fun invoke(state: MainViewState): MainViewState {
        return state.copy(sessionExpired = false)
    }
}
