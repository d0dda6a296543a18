/*
 * Draws the top header of a movie detail list as one Box that stacks a cropped landscape image, a
 * gradient fading into the theme background, the title and a rating and runtime row.
 * MovieDetailHeaderItem keeps a MovieDetailUIState and is called like a function from a
 * LazyItemScope. Each call reads uiState.movie, and every shown value falls back to an empty
 * string or zero when the movie is null, so the header still lays out while data is missing.
 * Children paint in declaration order, so each later one draws over the earlier ones.
 */
package com.talvelin.app.presentation.screens.movies.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.showRatingAndRuntime
import coil.compose.AsyncImage
import com.talvelin.app.R
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import app.theme.AppColors

class MovieDetailHeaderItem(private val uiState: MovieDetailUIState) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The Box is 30dp taller than the poster dimension, so the poster-high gradient anchored
        // at the bottom leaves a 30dp strip of unfaded image at the top.
        val heightPadding = dimensionResource(R.dimen.size_movie_poster) + 30.dp
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(heightPadding),
            contentAlignment = Alignment.TopStart
        ) {

            // Skips the image when the movie is null or its URL is null or empty; the !! on the
            // next line relies on this check having passed.
            if (!uiState.movie?.landscapeImageUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = uiState.movie!!.landscapeImageUrl,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().then(
                        Modifier
                            .aspectRatio(16f / 9f)
                            .height(dimensionResource(R.dimen.size_movie_poster) + 30.dp)
                    ),
                    contentScale = ContentScale.Crop
                )
            }

            // Fades the lower part of the header into the background color
            Box(
                modifier = Modifier.fillMaxWidth().then(
                    Modifier.height(dimensionResource(R.dimen.size_movie_poster))
                )
                    .background(
                        Brush.verticalGradient(
                            0.0f to MaterialTheme.colors.background.copy(alpha = 0.0f),
                            1f to MaterialTheme.colors.background.copy(alpha = 1.0f)
                        )
                    )
                    .align(Alignment.BottomCenter)
            )

            // The title and the rating row both align to the bottom start; the 20dp bottom padding
            // lifts the title 20dp above the Box bottom, where the rating row sits.
            val titleStyle = MaterialTheme.typography.h4
            Text(
                text = uiState.movie?.title ?: "",
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.margin_horizontal))
                    .padding(bottom = 20.dp)
                    .fillMaxWidth(0.9f)
                    .align(Alignment.BottomStart),
                style = titleStyle
            )

            // With no movie, the runtime falls back to 0 and the rating text to an empty string;
            // ratings are joined with joinToString's default ", " separator, so ["PG", "R"]
            // becomes "PG, R".
            showRatingAndRuntime(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = dimensionResource(R.dimen.margin_horizontal))
                    .align(Alignment.BottomStart),
                runtime = uiState.movie?.runTime ?: 0,
                rating = uiState.movie?.ratings?.joinToString() ?: ""
            )

        }

    }
}
