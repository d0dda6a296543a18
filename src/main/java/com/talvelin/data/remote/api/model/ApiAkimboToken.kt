/*
 * Holds an access token and its expiry value, and copies both unchanged onto the domain
 * AkimboToken.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.AkimboToken

@Keep
data class ApiAkimboToken(
    val accessToken: String,
    val expiresIn: Int,
)

@Keep
fun ApiAkimboToken.toDomain() = AkimboToken(
    accessToken = accessToken,
    expiresIn = expiresIn,
)
