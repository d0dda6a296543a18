/*
 * Moshi model of one showtime entry, each property bound to its JSON key; ApiShowTimesKt maps it
 * to a domain ShowTime.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every field is nullable, so an absent key parses as null.
 */
@Keep
data class ApiShowTimes(
    @Json(name = "time") val time: String?,
    @Json(name = "isApproved") val isApproved: Boolean?,
    @Json(name = "ticketType") val ticketType: ApiTicketType?,
    @Json(name = "ticketTypeId") val ticketTypeId: String?,
    @Json(name = "baseCredits") val baseCredits: Int?,
    @Json(name = "serviceFeeCredits") val serviceFeeCredits: Int?,
    @Json(name = "estimatedSavingsPercent") val estimatedSavingsPercent: Int?,
    @Json(name = "externalScreeningId") val externalScreeningId: String?,
)
