/*
 * Records, per tag, the last update time in epoch milliseconds. Companion builders stamp the
 * current time under one of four fixed tags, and isOlderThan later tests a stored stamp against
 * the clock for staleness.
 */
package com.talvelin.domain.model

import java.time.Instant
import java.time.LocalDateTime
import java.util.TimeZone

import dates.EpochMillis

data class LastUpdate(
    val tag: String,
    val timestamp: Long,
) {

    /**
     * Converts the stamp to default-zone local time, adds the window and checks that it is
     * strictly before now: stamped 10:00 with 3600 seconds is stale at 11:00:01 but not at
     * 11:00:00.
     */
    fun isOlderThan(seconds: Long): Boolean {
        val date = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(timestamp),
            TimeZone.getDefault().toZoneId()
        )
        val currentDate = LocalDateTime.now()
        return date.plusSeconds(seconds).isBefore(currentDate)
    }

    companion object {
        const val THEATER_TAG = "theater-last-update"
        const val POSTERS_TAG = "posters-last-update"
        const val MOVIE_TAG = "movies-last-update"
        const val MOVIE_FEATURED_TAG = "movies-featured-last-update"

        /**
         * Each builder stamps the moment it is called under its own tag.
         */
        fun theaterLastUpdateBuilder(): LastUpdate {
            val time = EpochMillis.fromLocalDateTime(LocalDateTime.now())
            return LastUpdate(tag = THEATER_TAG, timestamp = time)
        }

        fun postersLastUpdateBuilder(): LastUpdate {
            val time = EpochMillis.fromLocalDateTime(LocalDateTime.now())
            return LastUpdate(tag = POSTERS_TAG, timestamp = time)
        }

        fun moviesLastUpdateBuilder(): LastUpdate {
            val time = EpochMillis.fromLocalDateTime(LocalDateTime.now())
            return LastUpdate(tag = MOVIE_TAG, timestamp = time)
        }

        fun moviesFeaturedLastUpdateBuilder(): LastUpdate {
            val time = EpochMillis.fromLocalDateTime(LocalDateTime.now())
            return LastUpdate(tag = MOVIE_FEATURED_TAG, timestamp = time)
        }
    }
}
