/*
 * Lists the subscription states the API can report, with UNKNOWN as the catch-all, and getByName
 * turns a raw string into one of them.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep

import java.util.Locale

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
enum class ApiSubscriptionStatus {
    TRIALING,
    ACTIVE,
    INCOMPLETE,
    INCOMPLETE_EXPIRED,
    PAST_DUE,
    CANCELED,
    UNPAID,
    PENDING_ACTIVATION,
    PENDING,
    UNKNOWN;

    companion object {
        /**
         * Both sides are upper-cased with Locale.ROOT, so "past_due" finds PAST_DUE whatever the
         * device locale; a string matching no constant returns UNKNOWN.
         */
        fun getByName(name: String): ApiSubscriptionStatus {
            var status = UNKNOWN
            for (s in values()) {
                if (s.name.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)) {
                    status = s
                }
            }
            return status
        }
    }
}
