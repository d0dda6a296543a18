/*
 * Holds an email, a postal code, a former-member flag and a referral code.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class RegisterWaitlistUserRequest(
    val email: String,
    val postalCode: String,
    val formerMember: Boolean,
    val referralCode: String
)
