/*
 * Describes one screening time and its pricing; every field is nullable, so callers must handle
 * missing values.
 */
package com.talvelin.domain.model

import com.talvelin.domain.model.movie.TicketType

data class ShowTime(
    val time: String?,
    val isApproved: Boolean?,
    val ticketType: TicketType?,
    val ticketTypeId: String?,
    val baseCredits: Int?,
    val serviceFeeCredits: Int?,
    val estimatedSavingsPercent: Int?,
    val externalScreeningId: String?,
    val available: Boolean?
)
