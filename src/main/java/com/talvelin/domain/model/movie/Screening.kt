/*
 * Groups one date's show times with shared qualifiers and an enabled flag.
 */
package com.talvelin.domain.model.movie

import com.talvelin.domain.model.ShowTime

data class Screening(
    val date: String,
    val qualifiers: List<String>,
    val showTimes: List<ShowTime>,
    val enabled: Boolean
)
