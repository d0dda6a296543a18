/*
 * Keeps the logged view model's state in step with the user's account state: the suspend function
 * collects until the flow ends, and each emitted subscription becomes a SetSubscriptionStateAction
 * passed to updateState.
 */
package state

import com.talvelin.app.presentation.logged.LoggedViewModel
import com.talvelin.domain.model.Subscription
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectSubscriptionCoroutine(viewModel: LoggedViewModel) {
    val subscriptionFlow = viewModel.navigator.userRepository.getUserAccountState()
    subscriptionFlow.collect(SubscriptionCollector(viewModel))
}

private class SubscriptionCollector(private val viewModel: LoggedViewModel) :
    FlowCollector<Subscription?> {
    override suspend fun emit(subscription: Subscription?) {
        viewModel.updateState(SetSubscriptionStateAction(subscription))
    }
}
