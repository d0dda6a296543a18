package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import app.ui.TalveLinImage

/**
 * Draws one 16:9 banner for featuredMovies[index], so index must be within that list.
 */
internal class FeaturedRowContent(
    private val viewState: MoviesViewState,
    private val index: Int,
    private val onClick: (String) -> Unit,
    private val palettes: SnapshotStateMap<String, Color>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // New click and palette callbacks are built on every recomposition. The swatch colour
            // lands in palettes under the movie's title.
            TalveLinImage(
                Modifier
                    .aspectRatio(16f / 9)
                    .clickable(
                        onClick = FeaturedMovieClick(index, viewState, onClick),
                    ),
                viewState.featuredMovies[index].landscapeImageUrl,
                null,
                null,
                ContentScale.Crop,
                0f,
                null,
                PosterPaletteCallback(palettes, viewState, index),
                composer,
                24960,
                104,
            )
        }
    }
}
