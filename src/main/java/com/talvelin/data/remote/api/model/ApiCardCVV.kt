/*
 * Pairs the JSON keys "CVC" and "CVV" with the required, non-null strings cvc and cvv.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiCardCVV(
    @Json(name = "CVC") val cvc: String,
    @Json(name = "CVV") val cvv: String
)
