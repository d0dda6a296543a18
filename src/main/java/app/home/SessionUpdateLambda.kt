/*
 * A reducer that sets isLogged to true when a user session is present and false when it is null.
 */
package app.home

import com.talvelin.domain.model.UserSession

class SessionUpdateLambda(private val session: UserSession?) : (MainViewState) -> MainViewState {
    override fun invoke(state: MainViewState): MainViewState = state.copy(isLogged = (session != null))
}
