/*
 * Returns a copy of the view state with isPaymentStripeBottomSheetOpened set to the given value.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

/**
 * Lambda used to toggle the [SelectSubscriptionViewState.isPaymentStripeBottomSheetOpened]
 * flag.
 */
class UpdateStateBooleanLambda(private val enabled: Boolean) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    /**
     * It sets the flag rather than flipping it: applying UpdateStateBooleanLambda(true) twice
     * still gives true.
     */
    override fun invoke(it: SelectSubscriptionViewState): SelectSubscriptionViewState =
        it.copy(isPaymentStripeBottomSheetOpened = enabled)
}
