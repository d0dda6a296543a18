/*
 * Request body for an e-ticket check-in, combining latitude and longitude, performance check-in
 * info, a ticket type ID, and seat info, which may be null.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep
import com.talvelin.data.remote.api.model.ApiProviderPerformanceCheckInInfo
import com.talvelin.data.remote.api.model.ApiSeatInfo

@Keep
data class ETicketCheckInRequest(
    val latitude: Double,
    val longitude: Double,
    val performanceInfo: ApiProviderPerformanceCheckInInfo,
    val ticketTypeId: String,
    val seatInfo: ApiSeatInfo?
)
