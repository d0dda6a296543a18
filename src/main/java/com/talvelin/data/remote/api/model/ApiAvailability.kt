/*
 * Models one screening's availability as received in JSON, with each @Json name matching its key
 * exactly, and maps it onto the domain ScreeningAvailability.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.movie.ScreeningAvailability
import com.talvelin.domain.model.movie.TicketType
import com.squareup.moshi.Json

@Keep
data class ApiAvailability(
    @Json(name = "available")
    val available: Boolean,
    @Json(name = "credits")
    val credits: Int,
    @Json(name = "endTime")
    val endTime: String,
    @Json(name = "providerPerformanceInfo")
    val providerPerformanceInfo: ApiProviderPerformanceInfo,
    @Json(name = "qualifiersApproved")
    val qualifiersApproved: Boolean,
    @Json(name = "startHour")
    val startHour: Int,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "ticketType")
    val ticketType: String
)

@Keep
fun ApiAvailability.toDomain() = ScreeningAvailability(
    available = available,
    credits = credits,
    endTime = endTime,
    providerPerformanceInfo = providerPerformanceInfo.toDomain(),
    qualifiersApproved = qualifiersApproved,
    startHour = startHour,
    startTime = startTime,
    ticketType = TicketType.getByName(ticketType),
    seatInfo = null
)
