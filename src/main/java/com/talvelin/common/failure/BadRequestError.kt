/*
 * A Moshi model of one bad-request entry with nullable type and message.
 */
package com.talvelin.common.failure

import com.squareup.moshi.Json

data class BadRequestError(
    @Json(name = "type") val type: String?,
    @Json(name = "message") val message: String?
)
