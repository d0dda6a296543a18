/*
 * Flat movie record for display, where dates and rating stay plain strings.
 */
package com.talvelin.app.presentation.models

/**
 * Directors is the only field that may be null.
 */
data class PMovie(
    val genres: List<String>,
    val imageUrl: String,
    val landscapeImageUrl: String,
    val id: String,
    val rating: String,
    val releaseDate: String,
    val runningTime: Int,
    val shortDescription: String,
    val longDescription: String,
    val createdAt: String,
    val title: String,
    val directors: List<String>?
)
