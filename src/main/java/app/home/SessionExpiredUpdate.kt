/*
 * Reducer that sets the expired flag, but only for logged-in users.
 */
package app.home

class SessionExpiredUpdate(
    private val expired: Boolean
) : (MainViewState) -> MainViewState{
    override fun invoke(state: MainViewState): MainViewState {
        // With expired true and isLogged false, the result is still false.
        return state.copy(sessionExpired = expired && state.isLogged)
    }

}
