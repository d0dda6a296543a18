package com.talvelin.app.presentation.logged

import app.base.BaseEvent
import com.braze.models.cards.Card

/**
 * Sealed, so an exhaustive when must cover every effect subclass.
 */
sealed class LoggedEffect : BaseEvent {
    data class ShowConfirmReservationScreen(val data: Card) : LoggedEffect()
}
