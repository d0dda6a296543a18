/*
 * Declares the one-shot effects the logged screen's view model can emit.
 */
package com.talvelin.app.presentation.logged

import app.base.ViewEvent
import com.braze.models.cards.Card

sealed class LoggedEffect : ViewEvent {
    data class ShowConfirmReservationScreen(val data: Card) : LoggedEffect()
}
