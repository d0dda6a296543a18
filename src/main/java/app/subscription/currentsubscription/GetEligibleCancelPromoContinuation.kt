/*
 * Fetches the cancel promo from the user repository once. When the result carries an eligibility
 * flag, it writes that flag into the view state through the nested update.
 */
package app.subscription.currentsubscription

import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewModel
import com.talvelin.app.presentation.screens.onboarding.register.currentsubscription.CurrentSubscriptionViewState

class GetEligibleCancelPromoContinuation(private val viewModel: CurrentSubscriptionViewModel) {
    suspend fun run() {
        // runCatching swallows any exception from the fetch, so the state stays as it was.
        runCatching {
            viewModel.userRepositoryDispatcher.userRepository.getCancelPromo()
        }.onSuccess { promo ->
            val eligible = promo.eligible
            // A null flag is skipped, so isEligible keeps its previous value.
            if (eligible != null) {
                viewModel.updateState(SetEligibleCancelPromoUpdate(eligible))
            }
        }
    }

    /** Sets cancel promo eligibility. */
    class SetEligibleCancelPromoUpdate(private val isEligible: Boolean) :
        (CurrentSubscriptionViewState) -> CurrentSubscriptionViewState {
        override fun invoke(state: CurrentSubscriptionViewState): CurrentSubscriptionViewState {
            return state.copy(isEligible = isEligible)
        }
    }
}
