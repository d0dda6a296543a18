/*
 * Converts waitlist status strings to ApiWaitlistStatus by comparing them with each constant's
 * status property, and writes that same property back out.
 */
package com.talvelin.data.remote.api.adapter

import com.talvelin.data.remote.api.model.ApiWaitlistStatus

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class WaitlistStatusAdapter {
    @FromJson
    fun fromJson(status: String): ApiWaitlistStatus = when (status) {
        ApiWaitlistStatus.INVITED.status -> ApiWaitlistStatus.INVITED
        ApiWaitlistStatus.NOT_REGISTERED.status -> ApiWaitlistStatus.NOT_REGISTERED
        ApiWaitlistStatus.PENDING.status -> ApiWaitlistStatus.PENDING
        ApiWaitlistStatus.REDEEMED.status -> ApiWaitlistStatus.REDEEMED
        ApiWaitlistStatus.WAITLIST.status -> ApiWaitlistStatus.WAITLIST
        else -> ApiWaitlistStatus.UNKNOWN
    }

    @ToJson
    fun toJson(status: ApiWaitlistStatus): String = status.status
}
