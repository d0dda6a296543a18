/*
 * Converts movies between the domain and presentation models, copying the same twelve fields each
 * way.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.Movie
import com.talvelin.domain.model.MovieType

fun Movie.toPresentation(): PMovie = PMovie(
    genres = genres,
    imageUrl = imageUrl,
    landscapeImageUrl = landscapeImageUrl,
    id = id,
    rating = rating,
    releaseDate = releaseDate,
    runningTime = runningTime,
    shortDescription = shortDescription,
    longDescription = longDescription,
    createdAt = createdAt,
    title = title,
    directors = directors
)

/**
 * movieType is always set to MovieType.UNKNOWN, so a domain-to-presentation-to-domain round trip
 * loses the original type.
 */
fun PMovie.toDomain(): Movie = Movie(
    genres = genres,
    imageUrl = imageUrl,
    landscapeImageUrl = landscapeImageUrl,
    id = id,
    rating = rating,
    releaseDate = releaseDate,
    runningTime = runningTime,
    shortDescription = shortDescription,
    longDescription = longDescription,
    createdAt = createdAt,
    title = title,
    movieType = MovieType.UNKNOWN,
    directors = directors
)
