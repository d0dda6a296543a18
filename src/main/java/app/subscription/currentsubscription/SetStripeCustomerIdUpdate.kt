/*
 * Replaces stripeCustomerId with the id from the given session. A null session yields a null id,
 * so applying it clears any earlier value.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState
import com.talvelin.domain.model.UserSession

class SetStripeCustomerIdUpdate(private val session: UserSession?) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState =
        state.copy(stripeCustomerId = session?.stripeCustomerId)
}
