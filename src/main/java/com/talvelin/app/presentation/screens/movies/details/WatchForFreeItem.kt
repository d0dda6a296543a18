/*
 * Shows a full-width icon-and-text button as a lazy-list item. Its click passes one fixed video
 * URL, the same one PlayTrailerAction uses, to onWatchForFreeClick, and the caller decides how to
 * play it.
 */
package com.talvelin.app.presentation.screens.movies.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import app.ui.IconTextButton

@Composable
internal fun LazyItemScope.WatchForFreeItem(
    contentPadding: PaddingValues,
    onWatchForFreeClick: (String) -> Unit
) {
    // Fills the whole width, then takes only the horizontal insets from contentPadding, worked out
    // for left-to-right, and adds 12dp above and below.
    val watchForFreeModifier = Modifier
        .fillMaxWidth(1f)
        .padding(
            start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
            end = contentPadding.calculateEndPadding(LayoutDirection.Ltr)
        )
        .padding(vertical = 12.dp)
    IconTextButton(
        modifier = watchForFreeModifier,
        icon = painterResource(id = R.drawable.ic_movie_line),
        text = stringResource(R.string.watch_movie_for_free),
        onClick = { onWatchForFreeClick("https://media.example/spots/2306604a-9ddb-3524-8b49-d3f2fb57fd66/video1.mp4") }
    )
}
