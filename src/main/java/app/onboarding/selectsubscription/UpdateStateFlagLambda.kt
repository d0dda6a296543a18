/*
 * Returns a copy of the view state with isSetupStripeBottomSheetOpened set to the given action.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

class UpdateStateFlagLambda(
    private val action: Boolean
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    /**
     * It assigns the flag and does not flip it; all other fields are copied unchanged.
     */
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(isSetupStripeBottomSheetOpened = action)
}
