package com.talvelin.app.presentation.models

import androidx.compose.ui.graphics.Color
import com.talvelin.domain.model.movie.TicketType
import app.theme.AppColors

enum class PTicketType(val description: String, val backgroundColor: Color) {
    /**
     * E_TICKET and SELECT_SEATING share both the "eTicket" label and the color. STANDARD and VIP
     * share "Card" and the card background.
     */
    E_TICKET("eTicket", AppColors.RedeemedText),
    STANDARD("Card", AppColors.CardBackground),
    VIP("Card", AppColors.CardBackground),
    SELECT_SEATING("eTicket", AppColors.RedeemedText),
    UNKNOWN("Unknown", Color.Gray);

    /**
     * The mapping cannot be reversed: a domain STANDARD may have come from either STANDARD or VIP.
     */
    fun toDomain(): TicketType = when (this) {
        E_TICKET -> TicketType.E_TICKET
        STANDARD -> TicketType.STANDARD
        VIP -> TicketType.STANDARD
        SELECT_SEATING -> TicketType.SELECT_SEATING
        UNKNOWN -> TicketType.UNKNOWN
    }
}
