/*
 * Read-only movie record holding genres, both image URLs, running time, short and long
 * descriptions and a MovieType category; only directors may be null.
 */
package com.talvelin.domain.model

data class Movie(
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
    val movieType: MovieType,
    val directors: List<String>?,
)
