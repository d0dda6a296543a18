/*
 * Request body pairing an email address with a numeric PIN held as a Long.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class EmailVerificationRequest(
    val email: String,
    val pin: Long,
)
