package com.talvelin.data.remote.api.request

import androidx.annotation.Keep
import com.talvelin.data.remote.api.model.ApiProviderPerformanceCheckInInfo

/**
 * Generic CheckIn Request
 */
@Keep
data class StandardCheckInRequest(
	val latitude: Double,
	val longitude: Double,
	val performanceInfo: ApiProviderPerformanceCheckInInfo,
)
