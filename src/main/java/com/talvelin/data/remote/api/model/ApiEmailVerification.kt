/*
 * Wraps a single message string and converts it to the domain EmailVerification.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.EmailVerification

@Keep
data class ApiEmailVerification(
    val message: String
) {
    fun toDomain() = EmailVerification(message)
}
