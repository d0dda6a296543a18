/*
 * Turns a millisecond timestamp into relative text at day granularity plus the clock time, and
 * switches to an absolute date once the time is a week or more away.
 */
package com.dranebex.ui.utils.extensions

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar

internal fun Long.asMessageTimestampText(context: Context): CharSequence {
    // Zero is treated as the current moment, so an unset timestamp shows as now.
    val createdAtMillis = if (this == 0L) {
        val now = Calendar.getInstance()
        now.timeInMillis
    } else {
        this
    }
    return DateUtils.getRelativeDateTimeString(
        context,
        createdAtMillis,
        DateUtils.DAY_IN_MILLIS,
        DateUtils.WEEK_IN_MILLIS,
        0
    )
}
