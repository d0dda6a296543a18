/*
 * Moshi-mapped user record whose JSON keys match the property names.
 */
package com.talvelin.data.local.preferences.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Only isBiometricEnabled may be null, and it defaults to null.
 */
@Keep
data class UserDetailsEntity(
    @Json(name = "id") val id: String,
    @Json(name = "email") val email: String,
    @Json(name = "authToken") val authToken: String,
    @Json(name = "name") val name: String,
    @Json(name = "isBiometricEnabled") val isBiometricEnabled: Boolean? = null,
)
