/*
 * Screening data for kotlinx.serialization: its date, qualifiers, showtimes and enabled flag.
 */
package com.talvelin.app.presentation.models

import kotlinx.serialization.Serializable

@Serializable
data class PScreening(
    val date: String,
    val qualifiers: List<String>,
    val showTimes: List<PShowTime>,
    val enabled: Boolean
)
