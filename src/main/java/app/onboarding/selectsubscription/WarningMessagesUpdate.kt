/*
 * Reducer setting the override-existing-promo-code title and message together from title and body;
 * every other field is copied unchanged.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal class WarningMessagesUpdate(
    private val title: String,
    private val body: String
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {

    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState {
        // Both fields are replaced on every call; neither keeps its previous value.
        return state.copy(
            overrideExistingPromoCodeTitle = title,
            overrideExistingPromoCodeMessage = body
        )
    }
}
