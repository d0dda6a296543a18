/*
 * Serializable presentation snapshot of one screening slot's availability, built from nested
 * presentation types; only seatInfo may be null.
 */
package com.talvelin.app.presentation.models

import kotlinx.serialization.Serializable

@Serializable
data class PScreeningAvailability(
    val available: Boolean,
    val credits: Int,
    val endTime: String,
    val providerPerformanceInfo: PProviderPerformanceInfo,
    val seatInfo: PSeatInfo?,
    val qualifiersApproved: Boolean,
    val startHour: Int,
    val startTime: String,
    val ticketType: PTicketType
)
