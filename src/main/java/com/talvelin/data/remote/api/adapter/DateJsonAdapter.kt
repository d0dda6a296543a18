/*
 * Parses date strings by trying three UTC patterns in order, from seconds with zone down to date
 * only, and returns the first successful parse, or null if none succeeds.
 */
package com.talvelin.data.remote.api.adapter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DateJsonAdapter {
    @FromJson
    fun fromJson(date: String): Date? {
        return listOf(DATE_TIME_SECOND, DATE_TIME_MINUTE, DATE_FORMAT)
            .firstNotNullOfOrNull {
                // A ParseException means only this pattern failed, and returning null moves on to
                // the next pattern.
                try {
                    return@firstNotNullOfOrNull SimpleDateFormat(it, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(date)
                } catch (e: ParseException) {
                    return@firstNotNullOfOrNull null
                }
            }
    }

    /**
     * Output always uses the seconds pattern, and no time zone is set here, so SimpleDateFormat
     * formats in the JVM default zone.
     */
    @ToJson
    fun toJson(date: Date): String = SimpleDateFormat(DATE_TIME_SECOND, Locale.US).format(date)

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val DATE_TIME_MINUTE = "yyyy-MM-dd'T'HH:mm"
        const val DATE_TIME_SECOND = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"
    }
}
