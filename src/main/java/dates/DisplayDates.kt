/*
 * Thin wrappers that turn epoch millis or a Date into display text through the app's formatDate
 * and formatShortDate extensions.
 */
package dates

import app.extensions.formatDate
import app.extensions.formatShortDate
import java.util.Date

// The subscription screens format epoch millis and dates through these; no date gives no text.
fun formatDate(millis: Long?): String = millis?.let { Date(it).formatDate() } ?: ""

fun formatShortDate(date: Date): String = date.formatShortDate()
