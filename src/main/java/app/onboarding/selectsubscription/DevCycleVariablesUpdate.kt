/*
 * Reducer that fills the card-validation promo id list and both card error messages; every other
 * field is copied.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal class DevCycleVariablesUpdate(
    private val commaSeparatedValues: String,
    private val label: String,
    private val message: String
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {

    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState {
        // trim only strips the ends of the whole text, so "a, b" splits into "a" and " b", with
        // the space kept.
        return state.copy(
            stripePromoIdsThatNeedCardValidation = commaSeparatedValues.trim().split(",").toList(),
            cardNotValidErrorMessage = label,
            cardNotEligibleForPromoErrorMessage = message
        )
    }
}
