/*
 * Holds the reusable list items of the theater details screen as composable lambdas on a single
 * object, so each lambda is created once and the same instance is passed wherever the list adds a
 * divider or the movies header.
 */
package app.moviedetails.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.talvelin.app.R

/**
 * Contains sub-composable UI elements for the theater details screen.
 */
object TheaterDetailsComposables {
    /**
     * A 2dp accent rule inset 16dp on both sides.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = ThemeColors.Accent,
            thickness = 2.dp,
        )
    }

    /**
     * Movies section title, using the same 16dp horizontal inset as the divider.
     */
    val moviesHeaderContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.theater_detail_movies),
            color = ThemeColors.ErrorRed,
            style = MaterialTheme.typography.h4,
        )
    }

}
