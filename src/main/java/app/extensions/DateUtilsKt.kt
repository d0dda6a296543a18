package app.extensions

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Format a unix timestamp in seconds to MM/dd/yy format
 * <p>
 * It'll suppress the warning using the SimpleDateFormat
 */
@SuppressLint("SimpleDateFormat")
fun formatUnixDate(timeStamp: Long?): String? {
    if (timeStamp != null) {
        // Seconds are turned into milliseconds, so 1,700,000,000 becomes 1,700,000,000,000; the
        // default time zone and locale apply.
        return SimpleDateFormat("MM/dd/yy").format(Date(timeStamp.times(1000)))
    }
    return null
}

/**
 * Validate if the provided birth date belongs to an adult or not
 */
fun Date.isAdult(): Boolean {
    // Counts only full years, so it turns true on the 18th birthday; a future date gives negative
    // years and false.
    return Period.between(
        this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
        LocalDate.now()).getYears() >= 18
}

fun Date.formatTime(timeZone: TimeZone): String {
    // hh is the 12-hour clock and aa the AM/PM marker, in the device locale.
    val sdf = SimpleDateFormat("hh:mm aa", Locale.getDefault())
    sdf.timeZone = timeZone
    val date = sdf.format(this)
    return date
}

fun Date.formatDate(): String {
    val date = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        .format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
    return date
}

fun Date.formatShortDate(): String {
    val date = this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        .format(DateTimeFormatter.ofPattern("MM/dd/yy"))
    return date
}
