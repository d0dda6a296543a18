/*
 * Lists the postal code statuses the API can report, and parses a status name without regard to
 * letter case.
 */
package com.talvelin.data.remote.api.model

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = false)
enum class ApiPostalCodeStatus {
    ENABLED,
    DISABLED,
    UNKNOWN;

    companion object {
        fun getByName(name: String): ApiPostalCodeStatus = when {
            // Uppercasing with the root locale makes "enabled" or "Enabled" resolve to ENABLED.
            name.uppercase(Locale.ROOT) == ENABLED.name -> ENABLED
            // Any other name, including an empty one, falls through to UNKNOWN.
            name.uppercase(Locale.ROOT) == DISABLED.name -> DISABLED
            else -> UNKNOWN
        }
    }
}
