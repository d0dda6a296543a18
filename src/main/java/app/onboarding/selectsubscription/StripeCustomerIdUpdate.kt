/*
 * Reducer copying the session's stripeCustomerId into the view state; every other field is
 * unchanged.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState
import com.talvelin.domain.model.UserSession

internal class StripeCustomerIdUpdate(
    private val newData: UserSession?
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {

    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState {
        // A null session sets stripeCustomerId to null, replacing any earlier value.
        return state.copy(
            stripeCustomerId = newData?.stripeCustomerId
        )
    }
}
