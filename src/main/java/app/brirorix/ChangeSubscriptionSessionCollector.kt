/*
 * Turns each emitted session into a SetStripeCustomerIdState update on the BriroRixViewModel.
 */
package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

class ChangeSubscriptionSessionCollector<T>(private val viewModel: BriroRixViewModel) : FlowCollector<T> {

    override suspend fun emit(session: T) {
        // Any value that is neither a UserSession nor null makes this cast throw
        // ClassCastException.
        val userSession = session as UserSession?
        viewModel.updateState(SetStripeCustomerIdState(session = userSession))
    }
}
