package com.talvelin.common.failure

import moshi.Json
import moshi.JsonClass

/**
 * Both fields are required; its adapter throws when either one is absent or null.
 */
@JsonClass(generateAdapter = true)
data class ApiErrorType(
    @Json(name = "type") val type: String,
    @Json(name = "message") val message: String
)
