/*
 * Wraps one referral code string, with value-based equality from the data class.
 */
package com.talvelin.domain.model

data class DReferralCode (
    val referralCode: String
)
