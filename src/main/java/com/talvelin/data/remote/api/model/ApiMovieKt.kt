/*
 * Maps a decoded ApiMovie to the domain Movie, passing fields by position, so their order must
 * match Movie's constructor, and adding the caller's MovieType.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.Movie
import com.talvelin.domain.model.MovieType

@Keep
fun ApiMovie.toDomain(type: MovieType) =
    Movie(
        genres,
        imageUrl,
        landscapeImageUrl,
        id,
        rating,
        releaseDate,
        runningTime,
        shortDescription,
        longDescription,
        createdAt,
        title,
        type,
        directors,
    )
