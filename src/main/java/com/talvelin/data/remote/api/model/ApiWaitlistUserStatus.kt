/*
 * Holds a user's waitlist status, sign-up code, referral count and referral code as received from
 * the remote API.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.WaitlistUserStatus

@Keep
data class ApiWaitlistUserStatus(
    val status: ApiWaitlistStatus,
    val signUpCode: String,
    val referralCount: Int,
    val referralCode: String,
) {
    fun toDomain(): WaitlistUserStatus = WaitlistUserStatus(
        status = status.toDomain(),
        signUpCode = signUpCode,
        referralCount = referralCount,
        referralCode = referralCode,
    )
}
