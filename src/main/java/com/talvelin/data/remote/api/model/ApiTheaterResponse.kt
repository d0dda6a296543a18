/*
 * Wrapper for a response carrying a list of theaters.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiTheaterResponse(
    val theaters: List<ApiTheater>
)
