/*
 * Submits the exit poll first and only then may start the cancellation. The answers and comment
 * come from the current view state. On success, a subscription that is not already pending
 * cancellation is cancelled on the IO dispatcher. Any failure of the poll call switches the screen
 * to an error state instead.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

import androidx.lifecycle.viewModelScope
import auth.ApiUnavailableException
import com.talvelin.domain.model.Answer
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.SnackbarMessage

internal suspend fun CancelSubscriptionViewModel.submitPollOptions() {
    // Any throw here ends in onFailure. Only
    // ApiUnavailableException gets the no-connection state.
    runCatching {
        // The answers are rebuilt from selectedOptions, replacing those already in
        // exitPollAnswers. For example, two selected choices give two Answer entries, and no
        // selection gives an empty list.
        resourceManager.submitExitPollAnswers(
            state.value.exitPollAnswers.copy(answers = state.value.selectedOptions.map {
                Answer(it.id, it.version)
            }),
            state.value.comment
        )
    }.onSuccess {
        // With no actualSubscription, a successful submit does nothing further: it sends no event
        // and starts no cancel.
        state.value.actualSubscription?.let { subscription ->

            // A cancellation is already pending, so only tell the user
            if (subscription.isPendingCancellation()) {
                sendEvent(
                    CancelSubscriptionUiEvent.ShowSnackBarError(
                        SnackbarMessage.ErrorMessage(
                            title = "Subscription already canceled",
                            message = "Is canceled",
                            duration = SnackbarDuration.Long,
                        )
                    )
                )
            } else {
                updateState { copy(loadingButton = true) }
                // This runs in viewModelScope, so it is not awaited here. Its errors never reach
                // the onFailure below.
                viewModelScope.launch(Dispatchers.IO) { CancelSubscriptionCoroutine(this@submitPollOptions, subscription)() }
            }
        }
    }.onFailure { ex ->
        if (ex is ApiUnavailableException) {
            updateState { copy(state = CancelSubscriptionState.CancelSubscriptionNoConnectionError.INSTANCE) }
        } else {
            // Every other exception from the poll call lands here, with the generic error state.
            updateState { copy(state = CancelSubscriptionState.CancelSubscriptionError.INSTANCE) }
        }
    }
}
