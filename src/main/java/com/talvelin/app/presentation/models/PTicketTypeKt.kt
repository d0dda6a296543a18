/*
 * Maps three domain ticket types to their presentation counterparts, with any other value falling
 * back to UNKNOWN.
 */
@file:JvmName("PTicketTypeKt")

package com.talvelin.app.presentation.models

import com.talvelin.domain.model.movie.TicketType

fun TicketType.toPresentation() = when (this) {
    TicketType.E_TICKET -> PTicketType.E_TICKET
    TicketType.STANDARD -> PTicketType.STANDARD
    TicketType.SELECT_SEATING -> PTicketType.SELECT_SEATING
    else -> PTicketType.UNKNOWN
}
