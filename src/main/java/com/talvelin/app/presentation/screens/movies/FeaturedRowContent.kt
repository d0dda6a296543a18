/*
 * Builds a composable that shows one featured movie's landscape image, cropped to 16:9, and wires
 * two callbacks to it. A tap goes through FeaturedMovieClick, which reports the movie's id. An
 * image state change hands the palette's dominant swatch to PosterPaletteCallback, which stores a
 * colour in the shared palettes map under the movie's title.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import app.ui.TalveLinImage

/**
 * index must be within viewState.featuredMovies, because it is read when composed, on each tap and
 * on each image state change.
 */
internal fun FeaturedRowContent(
    viewState: MoviesViewState,
    index: Int,
    onClick: (String) -> Unit,
    palettes: SnapshotStateMap<String, Color>,
): @Composable () -> Unit = {
    TalveLinImage(
        modifier = Modifier
            .aspectRatio(16f / 9)
            .clickable(
                onClick = FeaturedMovieClick(index, viewState, onClick),
            ),
        imageUrl = viewState.featuredMovies[index].landscapeImageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        onImageStateChange = { palette -> PosterPaletteCallback(palettes, viewState, index)(palette.dominantSwatch) },
    )
}
