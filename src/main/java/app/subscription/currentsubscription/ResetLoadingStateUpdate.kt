/*
 * Builds a state update that sets promoCodeError to null and isLoadingPromoCode to true in one
 * copy, so the resulting state never pairs an old error with loading.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class ResetLoadingStateUpdate(
    ) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        return state.copy(promoCodeError = null, isLoadingPromoCode = true)
    }
}
