/*
 * Carries a single subscription id from the API and copies it into the domain DeactivateFreeTrial.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.DeactivateFreeTrial

@Keep
data class ApiDeactivateFreeTrial(
    val subscriptionId: String
) {
    fun toDomain(): DeactivateFreeTrial {
        return DeactivateFreeTrial(subscriptionId)
    }
}
