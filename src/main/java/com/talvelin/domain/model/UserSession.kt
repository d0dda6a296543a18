/*
 * Holds a signed-in user's identity and tokens; only the first four values must be given, and the
 * rest fall back to defaults.
 */
package com.talvelin.domain.model

data class UserSession(
    val id: String,
    val email: String,
    val authToken: String,
    val stripeCustomerId: String,
    val hasReferralCode: Boolean = false,
    val akimboAccessToken: String? = "",
    val akimboExpiresAt: Long = 0,
    val role: RoleStatus = RoleStatus.STANDARD,
    val name: String = ""
)
