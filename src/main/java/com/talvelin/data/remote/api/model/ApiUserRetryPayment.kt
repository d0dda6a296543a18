/*
 * Wraps the message returned for a payment retry and copies it unchanged into the domain
 * UserRetryPayment.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.UserRetryPayment

@Keep
data class ApiUserRetryPayment(
    val message: String
) {
    fun toDomain(): UserRetryPayment {
        return UserRetryPayment(message)
    }
}
