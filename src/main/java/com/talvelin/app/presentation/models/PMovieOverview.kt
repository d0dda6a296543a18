/*
 * Holds display data for one movie showing at a theater, with its time and credits.
 */
package com.talvelin.app.presentation.models

data class PMovieOverview(
    val movieID: String,
    val theaterID: String,
    val title: String,
    val imageUrl: String,
    val theaterName: String,
    val theaterAddress: String,
    val time: String,
    val credits: Int
)
