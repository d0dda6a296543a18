/*
 * Lists the waitlist states the API reports, each paired with its text form in status; no lookup
 * by name is defined here.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class ApiWaitlistStatus(val status: String) {
    PENDING("PENDING"),
    INVITED("INVITED"),
    REDEEMED("REDEEMED"),
    NOT_REGISTERED("NOT_REGISTERED"),
    WAITLIST("WAITLIST"),
    UNKNOWN("UNKNOWN")
}
