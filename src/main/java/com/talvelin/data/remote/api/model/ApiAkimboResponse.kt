/*
 * Defines a generic response envelope whose capitalized JSON keys hold a success flag, error codes
 * and messages, and a typed Data payload, plus mappers from card number and CVV payloads to domain
 * models.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.talvelin.domain.model.CardCVV
import com.talvelin.domain.model.CardNumber

@JsonClass(generateAdapter = true)
@Keep
data class ApiAkimboResponse<out T>(
    @Json(name = "Success") val success: Boolean,
    @Json(name = "ErrorCode") val errorCode: Long,
    @Json(name = "ErrorMessage") val errorMessage: String,
    @Json(name = "VendorErrorCode") val vendorErrorCode: String,
    @Json(name = "VendorErrorMessage") val vendorErrorMessage: String,
    @Json(name = "Data") val data: T
)

/**
 * Both mappers copy their fields unchanged.
 */
@Keep
fun ApiCardCVV.toDomain() = CardCVV(
    cvv = cvv,
    cvc = cvc,
)

@Keep
fun ApiCardNumber.toDomain() = CardNumber(
    cardNumber = cardNumber,
    expDate = expDate,
)
