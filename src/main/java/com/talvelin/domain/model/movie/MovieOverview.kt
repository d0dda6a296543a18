package com.talvelin.domain.model.movie

/**
 * Movie listing summary: ids, title, image, theater name and address, time, and Int credits.
 */
data class MovieOverview(
    val movieID: String,
    val theaterID: String,
    val title: String,
    val imageUrl: String,
    val theaterName: String,
    val theaterAddress: String,
    val time: String,
    val credits: Int
)
