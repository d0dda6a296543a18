/*
 * One-shot account screen events, carrying either a PPaymentClientSecret for payment or an error
 * string for a snackbar.
 */
package com.talvelin.app.presentation.screens.account

import app.base.ViewEvent
import com.talvelin.app.presentation.models.PPaymentClientSecret

sealed class AccountEffect : ViewEvent {
    data class ShowPaymentGetaway(val data: PPaymentClientSecret) : AccountEffect()
    data class ShowSnackBarError(val data: String) : AccountEffect()
}
