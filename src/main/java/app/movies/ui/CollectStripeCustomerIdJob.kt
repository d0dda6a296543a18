/*
 * Follows the profile's user-session flow, writing each session's Stripe customer id into the view
 * state and identifying non-null sessions with BraveMexService.
 */
package app.movies.ui

import app.barcode.BraveMexService
import com.talvelin.app.presentation.screens.movies.MoviesViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

internal class CollectStripeCustomerIdJob(
    private val viewModel: MoviesViewModel
) {

    internal suspend fun run() {
        viewModel.profileUseCase.getUserFlow().collect(StripeCustomerIdCollector(viewModel))
    }

    private class StripeCustomerIdCollector(
        private val viewModel: MoviesViewModel
    ) : FlowCollector<UserSession?> {

        override suspend fun emit(userSession: UserSession?) {
            // A null session still updates state, clearing the customer id, but skips
            // identification.
            viewModel.updateState(StripeCustomerIdUpdate(userSession))
            userSession?.run {
                BraveMexService.identify(id, email)
            }
        }
    }
}
