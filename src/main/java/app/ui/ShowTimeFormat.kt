/*
 * Reformats a backend show-time string into the given pattern in the device's locale, and returns
 * the input unchanged when it will not parse.
 */
package app.ui

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Show times come from the backend as "yyyy-MM-dd hh:mm a"; this shows one in [pattern], and
 * text in any other form as it is.
 */
internal fun formatShowTime(showTime: String, pattern: String): String =
    try {
        // Parsing in Locale.US accepts the AM/PM marker whatever the device language is.
        val time = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).parse(showTime)
        if (time == null) showTime else SimpleDateFormat(pattern, Locale.getDefault()).format(time)
    } catch (e: ParseException) {
        showTime
    }
