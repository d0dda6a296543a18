/*
 * One-off events the subscription screen emits to its view. Two of them request a payment flow,
 * each carrying a client secret and a start flag. The third wraps an error message for a snackbar.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription

import app.base.ViewEvent
import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.PPaymentClientSecret

sealed class SelectSubscriptionEvent : ViewEvent {
    data class ShowPaymentGetaway(
        val data: PPaymentClientSecret,
        val startPaymentFlow: Boolean
    ) : SelectSubscriptionEvent()

    data class ShowSetupGetaway(
        val data: PPaymentClientSecret,
        val startPaymentFlow: Boolean
    ) : SelectSubscriptionEvent()

    data class ShowSnackBarError(val data: SnackbarMessage.ErrorMessage) : SelectSubscriptionEvent()
}
