/*
 * A Moshi model of an API error body; every field is nullable, so any key may be missing or null.
 */
package com.talvelin.common.failure

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    @Json(name = "statusCode") val statusCode: Int?,
    @Json(name = "message") val message: String?,
    @Json(name = "errorMsg") val errorMsg: String?,
    @Json(name = "errors") val errors: List<ApiErrorType>?
)
