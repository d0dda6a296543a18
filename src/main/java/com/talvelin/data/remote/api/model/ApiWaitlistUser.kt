/*
 * Carries a waitlist entry from the API and converts it to the domain WaitlistUser; referralCount
 * is 0 when the object is built without it.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.WaitlistUser

@Keep
data class ApiWaitlistUser(
    val id: String,
    val email: String,
    val status: ApiWaitlistStatus,
    val referralCode: String,
    val referralCount: Int = 0
) {
    fun toDomain(): WaitlistUser = WaitlistUser(
        id,
        email,
        status.toDomain(),
        referralCode,
        referralCount
    )
}
