package app.brirorix

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixState
import com.talvelin.domain.model.UserSession

/**
 * Reducer that copies only stripeCustomerId from the session.
 */
class SetStripeCustomerIdState(private val session: UserSession?) : 
    Function1<BriroRixState, BriroRixState> {
    
    override fun invoke(state: BriroRixState): BriroRixState {
        // A null session, or a null stripeCustomerId, clears the field to null.
        return state.copy(stripeCustomerId = session?.stripeCustomerId)
    }
}
