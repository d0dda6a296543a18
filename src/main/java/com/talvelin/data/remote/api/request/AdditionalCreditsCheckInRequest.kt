/*
 * Request body for an additional-credits check-in, pairing latitude and longitude with performance
 * info; parentId and parentCredits are nullable.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep
import com.talvelin.data.remote.api.model.ApiAdditionalCreditsCheckIn

@Keep
data class AdditionalCreditsCheckInRequest(
    val latitude: Double,
    val longitude: Double,
    val performanceInfo: ApiAdditionalCreditsCheckIn,
    val parentId: String?,
    val parentCredits: Int?
)
