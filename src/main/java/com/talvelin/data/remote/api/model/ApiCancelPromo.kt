/*
 * Carries a nullable eligibility flag and passes it to CancelPromo unchanged, null included.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.CancelPromo

@Keep
data class ApiCancelPromo(
    val eligible: Boolean?,
) {
    fun toDomain() = CancelPromo(eligible)
}
