/*
 * Maps movie info between the domain and presentation models in both directions, copying each
 * field by name without change.
 */
package com.talvelin.app.presentation.models

import com.talvelin.domain.model.MovieInfo

/**
 * Every argument is named, so reordering constructor parameters cannot silently swap same-typed
 * values such as title and synopsis.
 */
fun PMovieInfo.toDomain(): MovieInfo = MovieInfo(
    id = id,
    externalId = externalId,
    title = title,
    synopsis = synopsis,
    runTime = runTime,
    ratings = ratings,
    landscapeImageUrl = landscapeImageUrl,
    directors = directors,
    genres = genres,
    isApproved = isApproved,
)


fun MovieInfo.toPresentation(): PMovieInfo = PMovieInfo(
    id = id,
    externalId = externalId,
    title = title,
    synopsis = synopsis,
    runTime = runTime,
    ratings = ratings,
    landscapeImageUrl = landscapeImageUrl,
    directors = directors,
    genres = genres,
    isApproved = isApproved,
)
