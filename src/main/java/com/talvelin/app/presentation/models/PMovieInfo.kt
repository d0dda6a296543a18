/*
 * Holds one movie's display fields, where only id and runTime are non-nullable.
 */
package com.talvelin.app.presentation.models

/**
 * Carries the same fields as the domain MovieInfo, which the mappers copy across.
 */
data class PMovieInfo(
    val id: String,
    val externalId: String?,
    val title: String?,
    val synopsis: String?,
    val runTime: Int,
    val ratings: List<String>?,
    val landscapeImageUrl: String?,
    val directors: List<String>?,
    val genres: List<String>?,
    val isApproved: Boolean?,
)
