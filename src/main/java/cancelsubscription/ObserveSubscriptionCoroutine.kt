/*
 * Fetches the subscription once through the session's user repository and copies only its
 * userStatus into the view state; a failure is swallowed and leaves the state as it was.
 */
package cancelsubscription

import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewModel

/**
 * Reads the user's status once; the success dialog words its message by it. A failed read keeps
 * the status unknown.
 */
class ObserveSubscriptionCoroutine(private val viewModel: CancelSubscriptionViewModel) {
    suspend operator fun invoke() {
        runCatching { viewModel.session.userRepository.getUserSubscription() }
            .onSuccess { viewModel.updateState { copy(userStatus = it.userStatus) } }
    }
}
