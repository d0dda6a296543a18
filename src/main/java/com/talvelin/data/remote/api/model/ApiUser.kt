/*
 * Holds the user record the API returns, including its auth token, and copies each field directly
 * into the domain User.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.User

@Keep
data class ApiUser(
    val id: String,
    val email: String,
    val stripeCustomerId: String,
    val waitlistUserId: String,
    val hasFriendReferralCode: Boolean,
    val authToken: String
)

@Keep
fun ApiUser.toDomain(): User = User(
    id = id,
    email = email,
    stripeCustomerId = stripeCustomerId,
    waitlistUserId = waitlistUserId,
    authToken = authToken,
    hasFriendReferralCode = hasFriendReferralCode
)
