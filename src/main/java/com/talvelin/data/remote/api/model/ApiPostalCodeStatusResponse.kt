/*
 * Wraps the postal code status from the API and turns it into the domain PostalCodeStatus.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.PostalCodeStatus

@Keep
data class ApiPostalCodeStatusResponse(
    val status: ApiPostalCodeStatus
) {
    /**
     * ENABLED and DISABLED map to the domain value of the same name.
     */
    fun toDomain(): PostalCodeStatus = when (status) {
        ApiPostalCodeStatus.ENABLED -> PostalCodeStatus.ENABLED
        // The else branch covers UNKNOWN, which becomes the domain UNKNOWN.
        ApiPostalCodeStatus.DISABLED -> PostalCodeStatus.DISABLED
        else -> PostalCodeStatus.UNKNOWN
    }
}
