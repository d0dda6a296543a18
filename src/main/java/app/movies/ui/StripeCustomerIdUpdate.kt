/*
 * Reducer copying the view state with the session's Stripe customer id, or null when there is no
 * session.
 */
package app.movies.ui

import com.talvelin.app.presentation.screens.movies.MoviesViewState
import com.talvelin.domain.model.UserSession

internal class StripeCustomerIdUpdate(
    private val userSession: UserSession?
) : (MoviesViewState) -> MoviesViewState {
    override fun invoke(oldState: MoviesViewState): MoviesViewState =
        oldState.copy(
            stripeCustomerId = userSession?.stripeCustomerId
        )
}
