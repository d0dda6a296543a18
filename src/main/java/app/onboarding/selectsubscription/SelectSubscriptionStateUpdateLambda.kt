/*
 * Returns a copy of the view state with subscriptionLoadState replaced by the given action.
 */
package app.onboarding.selectsubscription

import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SelectSubscriptionViewState
import com.talvelin.app.presentation.screens.onboarding.register.selectsubscription.SubscriptionLoadState

/**
 * Lambda used to switch the [SelectSubscriptionViewState.subscriptionLoadState].
 */
class SelectSubscriptionStateUpdateLambda(
    private val action: SubscriptionLoadState?,
) : (SelectSubscriptionViewState) -> SelectSubscriptionViewState {
    /**
     * Each call copies the incoming state, so one instance can be applied many times; a null
     * action sets the load state to null.
     */
    override fun invoke(it: SelectSubscriptionViewState): SelectSubscriptionViewState =
        it.copy(subscriptionLoadState = action)
}
