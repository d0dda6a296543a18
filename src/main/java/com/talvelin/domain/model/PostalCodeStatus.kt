/*
 * Three postal code states, parsed from text with UNKNOWN as the fallback.
 */
package com.talvelin.domain.model

import java.util.Locale

enum class PostalCodeStatus {
    ENABLED,
    DISABLED,
    UNKNOWN;

    companion object {
        /**
         * Uppercases with the ROOT locale, so "disabled" gives DISABLED; any other text, empty
         * included, gives UNKNOWN.
         */
        fun getByName(name: String) = when (name.uppercase(Locale.ROOT)) {
            "ENABLED" -> ENABLED
            "DISABLED" -> DISABLED
            else -> UNKNOWN
        }
    }
}
