/*
 * Carries a single referral code string; @Keep keeps its field name intact.
 */
package com.talvelin.data.remote.api.request

import androidx.annotation.Keep

@Keep
data class RegisterReferralCodeRequest(
    val referralCode: String
)
