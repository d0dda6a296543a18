/*
 * Models a schedule that Moshi deserializes and decides whether the current moment falls within
 * business hours. isActiveBusinessHours reads the clock in the schedule's timezone. It first
 * returns false if any enabled holiday's range contains an adjusted form of the current time.
 * Otherwise it looks up that weekday's list of [start, end] minute pairs in hours and returns true
 * only if the current minute of the day lies inside one of them.
 */
package com.dranebex.core.models

import com.dranebex.core.adapters.moshi.KusDate
import com.dranebex.core.utils.helpers.DateUtil
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.TimeZone

/**
 * The enabled property is read from the JSON key default, not from a key named enabled.
 */
@JsonClass(generateAdapter = true)
data class KusSchedule(

    var id: String?,

    var rawJson: Any?,

    val name: String,

    val hours: Map<Int, List<List<Int>>>,

    val timezone: String,

    @Json(name = "default")
    val enabled: Boolean,

    var holidays: List<KusHoliday>?,
) {
    fun isActiveBusinessHours(): Boolean {
        // Current time in the tenant's timezone
        val tenantTimeZone = TimeZone.getTimeZone(timezone)
        val calCurrentTime = DateUtil.getCalendar(tenantTimeZone)
        val rawOffsetCurrentTime: Long = DateUtil.getAdjustedTime(
            timeInMilliseconds = calCurrentTime.timeInMillis,
            timezone = TimeZone.getDefault().id,
            timezoneToAdjust = timezone
        )

        holidays?.let {
            it.forEach { holiday ->
                if (holiday.enabled) {
                    // Both bounds are inclusive, and holidays are checked before hours, so an
                    // enabled holiday overrides any matching hours range; disabled holidays are
                    // ignored.
                    if (rawOffsetCurrentTime >= holiday.startDate && rawOffsetCurrentTime <= holiday.endDate) {
                        KusLog.kusLogDebug("Current time is within Holiday")
                        return false
                    }
                }
            }
        }

        // Calendar.DAY_OF_WEEK is 1 for Sunday, so subtracting 1 maps Sunday to 0 through Saturday
        // to 6, and those are the keys expected in hours.
        val dayOfWeek = calCurrentTime.get(Calendar.DAY_OF_WEEK) - 1
        // This is the minute of the day; for example, 14:30 gives 14*60+30 = 870, which matches a
        // pair such as [540, 1020] because both ends are inclusive.
        val businessHours = calCurrentTime.get(Calendar.HOUR_OF_DAY) * 60 + calCurrentTime.get(Calendar.MINUTE)

        // Pairs without exactly two elements are skipped. The elvis fires only when the day has no
        // key, because forEach itself returns Unit.
        hours[dayOfWeek]?.forEach { hour ->
            if (hour.size == 2 && hour[0] <= businessHours && hour[1] >= businessHours) {
                return true
            }
        } ?: return false

        KusLog.kusLogDebug("Current time is outside Business Hours")
        return false
    }

    @JsonClass(generateAdapter = true)
    data class KusHoliday(
        val name: String,

        @KusDate
        val startDate: Long = 0,

        @KusDate
        val endDate: Long = 0,

        val enabled: Boolean,
    )

    companion object {
        var requiredProperties: List<String> = listOf("hours", "timezone")
    }
}
