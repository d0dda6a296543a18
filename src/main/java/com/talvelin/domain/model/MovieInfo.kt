/*
 * Movie data where every field except id and runTime is nullable; isApproved is also repeated on
 * MovieDetails.
 */
package com.talvelin.domain.model

data class MovieInfo(
    val id: String,
    val externalId: String?,
    val title: String?,
    val synopsis: String?,
    val runTime: Int,
    val ratings: List<String>?,
    val landscapeImageUrl: String?,
    val directors: List<String>?,
    val genres: List<String>?,
    val isApproved: Boolean?
)
