/*
 * Lists reservation states and turns an incoming name into one, falling back to UNKNOWN.
 */
package com.talvelin.domain.model

import java.util.Locale

enum class ReservationStatus {
    REDEEMED, PENDING, CANCELED, UNKNOWN, EXPIRED;

    companion object {
        /**
         * Case is ignored via Locale.ROOT, so "redeemed" gives REDEEMED; any unmatched name gives
         * UNKNOWN.
         */
        fun getByName(name: String): ReservationStatus {
            return values().firstOrNull {
                it.name.uppercase(Locale.ROOT) == name.uppercase(Locale.ROOT)
            } ?: UNKNOWN
        }

    }
}
