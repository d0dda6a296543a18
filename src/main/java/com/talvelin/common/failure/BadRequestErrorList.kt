/*
 * A Moshi model of a bad-request body: a status code, a message and a nullable list of entries.
 */
package com.talvelin.common.failure

import com.squareup.moshi.Json

data class BadRequestErrorList(
    @Json(name = "statusCode") val statusCode: Int?,
    @Json(name = "message") val message: String?,
    @Json(name = "errors") val errors: List<BadRequestError>?,
)
