/*
 * Card states the server may send, plus a forgiving lookup by name.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Locale

@Keep
@JsonClass(generateAdapter = false)
enum class ApiCardStatus {
    PENDING_ACTIVATION,
    ACTIVE,
    EXPIRED,
    NONE,
    UNKNOWN;

    companion object {
        /**
         * The match ignores case, so "active" gives ACTIVE, and unmatched names give UNKNOWN.
         */
        fun getByName(name: String): ApiCardStatus {
            return values().firstOrNull {
                it.name.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)
            } ?: UNKNOWN
        }
    }
}
