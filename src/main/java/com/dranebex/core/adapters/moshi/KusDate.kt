/*
 * Converts service timestamps between ISO 8601 strings in JSON and epoch-millisecond Long fields
 * for Moshi. The qualifier on a field picks the adapter pair, and the optional pair allows null.
 */
package com.dranebex.core.adapters.moshi

import com.google.gson.internal.bind.util.ISO8601Utils
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.ToJson
import java.text.ParsePosition
import java.util.Date

/**
 * An ISO 8601 date in JSON, epoch milliseconds in the model.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class KusDate

/**
 * Like [KusDate], for dates that may be missing or null.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class KusOptionalDate

internal class KusDateJsonAdapter {

    /**
     * Parses from the start of the string. A string that is not ISO 8601 makes ISO8601Utils throw,
     * which fails the whole read.
     */
    @FromJson
    @KusDate
    fun fromJson(date: String): Long = ISO8601Utils.parse(date, ParsePosition(0)).time

    /**
     * Writes in UTC with milliseconds, e.g. 0 becomes 1970-01-01T00:00:00.000Z.
     */
    @ToJson
    fun toJson(@KusDate date: Long): String = ISO8601Utils.format(Date(date), true)

    // Moshi skips these for a JSON null, so a missing date stays null
    @FromJson
    @KusOptionalDate
    fun fromOptionalJson(date: String): Long? = ISO8601Utils.parse(date, ParsePosition(0)).time

    @ToJson
    fun toOptionalJson(@KusOptionalDate date: Long?): String? = date?.let { ISO8601Utils.format(Date(it), true) }
}
