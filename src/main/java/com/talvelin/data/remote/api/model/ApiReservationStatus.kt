/*
 * Lists the reservation states the API reports and looks up a status by name, ignoring case and
 * falling back to UNKNOWN when no name matches.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
enum class ApiReservationStatus {
    REDEEMED,
    PENDING,
    CANCELED,
    UNKNOWN,
    EXPIRED;

    companion object {
        fun getByName(name: String): ApiReservationStatus {
            // Folds over all constants starting from UNKNOWN, and a match replaces the
            // accumulator, so "pending" gives PENDING and "foo" gives UNKNOWN.
            return values().fold(UNKNOWN) { acc, status ->
                if (status.name.uppercase() == name.uppercase()) return@fold status
                acc
            }
        }
    }
}
