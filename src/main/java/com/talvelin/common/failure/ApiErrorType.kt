/*
 * A Moshi model of one error entry; type and message are both required non-null strings.
 */
package com.talvelin.common.failure

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorType(
    @Json(name = "type") val type: String,
    @Json(name = "message") val message: String
)
