/*
 * Sets rollOverDialog to the given value and leaves every other field as it was, including
 * isLoadingPromoCode.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal class SetPromoLoadingFlagState(
    private val enabled: Boolean,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            rollOverDialog = enabled,
        )
}
