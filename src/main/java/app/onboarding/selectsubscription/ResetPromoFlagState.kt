/*
 * Sets isPromoCodeInputCleared back to false; the flag is fixed at false, so every instance gives
 * the same result.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal class ResetPromoFlagState : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    private val flag: Boolean = false

    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            isPromoCodeInputCleared = flag,
        )
}
