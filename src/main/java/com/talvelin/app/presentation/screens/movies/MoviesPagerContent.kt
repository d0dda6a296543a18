package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.extensions.CarouselItemTransform

/**
 * Page content for the featured movies pager. Each page is a rounded card whose drawing transform
 * is built from the pager state and the page's own index.
 *
 * The pager calls this once per page. pageIndex picks both the transform and which featured
 * movie FeaturedRowContent renders.
 */
internal fun MoviesPagerContent(
    pagerState: PagerState,
    state: MoviesViewState,
    onMovieClick: (String) -> Unit,
    titleColors: SnapshotStateMap<String, Color>,
): @Composable PagerScope.(Int) -> Unit = { pageIndex ->
    // One page of the featured movies pager
    Surface(
        modifier = Modifier.graphicsLayer(CarouselItemTransform(pagerState, pageIndex)),
        shape = RoundedCornerShape(24.dp),
        content =
            FeaturedRowContent(
                viewState = state,
                index = pageIndex,
                onClick = onMovieClick,
                palettes = titleColors,
            ),
    )
}
