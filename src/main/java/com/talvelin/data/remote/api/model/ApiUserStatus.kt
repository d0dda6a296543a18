/*
 * Lists the user statuses the API can send, each paired with its text form, and offers a name
 * lookup that falls back to UNKNOWN.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Locale

@Keep
@JsonClass(generateAdapter = false)
enum class ApiUserStatus(val status: String) {
    PENDING("PENDING"),
    PENDING_ACTIVATION("PENDING_ACTIVATION"),
    ACTIVE("ACTIVE"),
    PAST_DUE("PAST_DUE"),
    CANCELED("CANCELED"),
    CANCELED_PAST_DUE("CANCELED_PAST_DUE"),
    UNKNOWN("UNKNOWN")
    ;

    companion object {
        /**
         * Compares both sides uppercased with Locale.ROOT, so "active" and "ACTIVE" both give
         * ACTIVE regardless of the device locale; any name that matches no constant leaves
         * UNKNOWN.
         */
        fun getByName(name: String): ApiUserStatus {
            var result = UNKNOWN
            for (e in values()) {
                if (e.status.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)) {
                    result = e
                }
            }
            return result
        }
    }
}
