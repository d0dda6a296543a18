/*
 * State function that returns a copy with isSubmitting and showSuccessDialogCancel both false and
 * every other field kept.
 */
package cancelsubscription

import com.talvelin.app.presentation.screens.account.cancelsubscription.CancelSubscriptionViewState

/**
 * Clears the outcome of an earlier cancel before a new submit starts.
 */
class StartCancelLambda : (CancelSubscriptionViewState) -> CancelSubscriptionViewState {
    override fun invoke(state: CancelSubscriptionViewState): CancelSubscriptionViewState =
        state.copy(isSubmitting = false, showSuccessDialogCancel = false)
}
