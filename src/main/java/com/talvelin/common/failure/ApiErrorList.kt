/*
 * A Moshi model holding an optional list of error strings under errors.
 */
package com.talvelin.common.failure

import com.squareup.moshi.Json

data class ApiErrorList(
    @Json(name = "errors") val errors: List<String>?
)
