/*
 * Immutable value for one screening: availability flags, credits, string start and end times, an
 * integer start hour, provider data, ticket type and nullable seat info.
 */
package com.talvelin.domain.model.movie

data class ScreeningAvailability(
    val available: Boolean,
    val credits: Int,
    val endTime: String,
    val providerPerformanceInfo: ProviderPerformanceInfo,
    val qualifiersApproved: Boolean,
    val startHour: Int,
    val startTime: String,
    val ticketType: TicketType,
    val seatInfo: SeatInfo?
)
