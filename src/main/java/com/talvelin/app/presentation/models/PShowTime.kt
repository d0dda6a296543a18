/*
 * Serializable presentation model of one showtime with its ticket type, credit prices and
 * availability; every field is nullable.
 */
package com.talvelin.app.presentation.models

import kotlinx.serialization.Serializable

@Serializable
data class PShowTime(
    val time: String?,
    val isApproved: Boolean?,
    val ticketType: PTicketType?,
    val ticketTypeId: String?,
    val baseCredits: Int?,
    val serviceFeeCredits: Int?,
    val estimatedSavingsPercent: Int?,
    val externalScreeningId: String?,
    val available: Boolean?,
)
