/*
 * Closes the override-promo-code dialog and leaves every other field unchanged, so it can be
 * applied in any state.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal object ClearPromoState : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            overridePromoCodeDialog = false,
        )
}
