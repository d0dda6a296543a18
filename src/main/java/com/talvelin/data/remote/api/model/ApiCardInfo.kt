/*
 * Holds card number, expiry and security code as plain strings.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiCardInfo(
    val cvv: String,
    val exp: String,
    val number: String
)
