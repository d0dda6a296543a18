/*
 * Maps each API waitlist status to the domain WaitlistStatus of the same name.
 */
@file:JvmName("ApiWaitlistStatusKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.WaitlistStatus

@Keep
fun ApiWaitlistStatus.toDomain(): WaitlistStatus {
    // Only UNKNOWN reaches the else branch today; any constant added without its own case would
    // also become WaitlistStatus.UNKNOWN.
    return when (this) {
        ApiWaitlistStatus.PENDING -> WaitlistStatus.PENDING
        ApiWaitlistStatus.INVITED -> WaitlistStatus.INVITED
        ApiWaitlistStatus.REDEEMED -> WaitlistStatus.REDEEMED
        ApiWaitlistStatus.NOT_REGISTERED -> WaitlistStatus.NOT_REGISTERED
        ApiWaitlistStatus.WAITLIST -> WaitlistStatus.WAITLIST
        else -> WaitlistStatus.UNKNOWN
    }
}
