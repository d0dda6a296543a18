/*
 * Immutable waitlist entry in which every field, including status and referral count, is required.
 */
package com.talvelin.domain.model

data class WaitlistUser(
    val id: String,
    val email: String,
    val status: WaitlistStatus,
    val referralCode: String,
    val referralCount: Int
)
