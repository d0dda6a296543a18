/*
 * Pairs an email with a numeric pin and the new password string.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class NewPasswordRequest(
    val email: String,
    val pin: Int,
    val password: String
)
