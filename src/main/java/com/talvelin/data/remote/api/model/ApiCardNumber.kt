package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The wire keys are "CardNumber" and "ExpDate". Both are required and non-null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ApiCardNumber(
    @Json(name = "CardNumber") val cardNumber: String,
    @Json(name = "ExpDate") val expDate: String
)
