package com.dranebex.core.utils.helpers

import java.util.Calendar
import java.util.TimeZone

internal object DateUtil {

    fun getCalendar(timeZone: TimeZone): Calendar = Calendar.getInstance(timeZone)

    /**
     * Moves a moment by the difference between two zones' offsets, e.g. to compare a device-zone
     * time with dates given in the tenant's zone.
     */
    fun getAdjustedTime(timeInMilliseconds: Long, timezone: String, timezoneToAdjust: String): Long {
        val from = TimeZone.getTimeZone(timezone).getOffset(timeInMilliseconds)
        val to = TimeZone.getTimeZone(timezoneToAdjust).getOffset(timeInMilliseconds)
        return timeInMilliseconds + (to - from)
    }
}
