/*
 * Moshi-mapped session record holding identity, auth token, customer id, an optional akimbo token
 * with its expiry, and a LocalRoleStatus role.
 */
package com.talvelin.data.local.preferences.model

import androidx.annotation.Keep
import com.talvelin.data.local.db.model.LocalRoleStatus
import com.squareup.moshi.Json

/**
 * akimboExpiresAt defaults to 0L when not given, and Moshi writes role as the enum constant's
 * name.
 */
@Keep
data class UserSessionEntity(
    @Json(name = "id") val id: String,
    @Json(name = "email") val email: String,
    @Json(name = "authToken") val authToken: String,
    @Json(name = "hasReferralCode") val hasReferralCode: Boolean,
    @Json(name = "stripeCustomerId") val stripeCustomerId: String,
    @Json(name = "akimboAccessToken") val akimboAccessToken: String?,
    @Json(name = "akimboExpiresAt") val akimboExpiresAt: Long = 0L,
    @Json(name = "role") val role: LocalRoleStatus,
    @Json(name = "name") val name: String,
)
