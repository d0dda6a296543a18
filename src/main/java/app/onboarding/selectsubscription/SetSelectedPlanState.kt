/*
 * Replaces the selected plan with the given non-null plan, without checking that it appears in the
 * state's plans list.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState

internal class SetSelectedPlanState(
    private val plan: PPlan,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    override fun invoke(state: SelectSubscriptionViewState): SelectSubscriptionViewState =
        state.copy(
            planSelected = plan,
        )
}
