/*
 * Copies the customer id from a user session into the view state.
 */
package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewState
import com.talvelin.domain.model.UserSession

class SetStripeCustomerIdState(private val session: UserSession?) : 
    Function1<BriroRixViewState, BriroRixViewState> {
    
    override fun invoke(state: BriroRixViewState): BriroRixViewState {
        // A null session sets stripeCustomerId to null rather than keeping the earlier value.
        return state.copy(stripeCustomerId = session?.stripeCustomerId)
    }
}
