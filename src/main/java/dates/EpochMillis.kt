/*
 * Converts a LocalDateTime to epoch millis, so the same input gives different millis on devices
 * set to different zones.
 */
package dates

import java.time.LocalDateTime
import java.time.ZoneId

object EpochMillis {
    /**
     * Epoch milliseconds of [dateTime] read in the default time zone.
     */
    fun fromLocalDateTime(dateTime: LocalDateTime): Long =
        dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
