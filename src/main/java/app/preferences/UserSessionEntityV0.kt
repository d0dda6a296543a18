package app.preferences

import com.squareup.moshi.Json

/**
 * The session as versions before scheme 2 stored it; read once to migrate it. A stored session
 * missing a required field fails to parse and is not migrated.
 */
data class UserSessionEntityV0(
    @Json(name = "id") val id: Int,
    @Json(name = "email") val email: String,
    @Json(name = "authToken") val authToken: String,
    @Json(name = "hasReferralCode") val hasReferralCode: Boolean?,
    @Json(name = "stripeCustomerId") val stripeCustomerId: String,
    @Json(name = "accessToken") val accessToken: String?,
    @Json(name = "expiresAt") val expiresAt: Long,
    @Json(name = "isVipRoleAvailable") val isVipRoleAvailable: Boolean?,
)
