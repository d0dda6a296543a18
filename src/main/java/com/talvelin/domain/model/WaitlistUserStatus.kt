/*
 * Bundles a user's waitlist status with their sign-up and referral details.
 */
package com.talvelin.domain.model

data class WaitlistUserStatus(
    val status: WaitlistStatus,
    val signUpCode: String,
    val referralCount: Int,
    val referralCode: String
)
