/*
 * Seat position and area payload with no conversion of its own.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiSeatInfo(
    val row: Int,
    val column: Int,
    val area: Int,
    val areaCategoryCode: String,
)
