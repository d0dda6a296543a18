/*
 * Kept data class wrapping a single non-null string key.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

@Keep
data class ApiSignInDranebex(
    val key: String
)
