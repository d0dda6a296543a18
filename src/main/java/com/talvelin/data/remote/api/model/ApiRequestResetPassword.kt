/*
 * Holds one string that Moshi binds to the JSON key "message".
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ApiRequestResetPassword(
    @Json(name = "message")
    val message: String,
)
