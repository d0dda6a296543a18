/*
 * Parses the reservation expiration text the API sends and turns it into a time of day in the
 * device's zone, for the "valid until" sentence and its closing period.
 */
package com.talvelin.app.presentation.ui.util

import app.extensions.formatTime
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The time of day a reservation's expiration (the API's date text) falls on, in the device's
 * zone; null when the text is empty or not a date.
 */
fun formatValidUntil(expiration: String): String? =
    runCatching {
        // The Z field reads a numeric offset such as -0500. Any parse or format failure, including
        // a null from parse, is caught and becomes null.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", Locale.US).parse(expiration)!!
            .formatTime(TimeZone.getDefault())
    }.getOrNull()

/** The end of the "valid until" sentence. */
fun formatValidUntilSuffix(validUntil: String): String = "$validUntil."
