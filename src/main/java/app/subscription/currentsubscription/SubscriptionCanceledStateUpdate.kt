package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

internal class SubscriptionCanceledStateUpdate(private val flag: Boolean) : (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
    override operator fun invoke(
        state: CurrentSubscriptionViewState,
    ): CurrentSubscriptionViewState {
        // Applied once for every value the settings flow emits, through
        // CancelSubscriptionUpdatesCollector.
        return state.copy(actualSubscriptionIsCanceled = flag)
    }
}
