/*
 * Turns the dominant swatch of a featured movie's image into a colour. The colour is stored in the
 * shared palettes map under that movie's title.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette

internal class PosterPaletteCallback(
    private val palettes: SnapshotStateMap<String, Color>,
    private val viewState: MoviesViewState,
    private val index: Int,
) : (Palette.Swatch?) -> Unit {
    override fun invoke(palette: Palette.Swatch?) {
        // A null swatch leaves the map untouched, so any colour already stored for the title
        // stays.
        if (palette != null) {
            val key = viewState.featuredMovies[index].title
            // Keeps the swatch's hue and saturation with a fixed lightness.
            palettes[key] =
                Color.hsl(
                    palette.hsl[0],
                    palette.hsl[1],
                    0.4f,
                )
        }
    }
}
