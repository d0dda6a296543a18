package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.extensions.CarouselItemTransform

/**
 * Page content for the featured movies pager. Each page is a rounded card whose drawing transform
 * is built from the pager state and the page's own index.
 */
internal class MoviesPagerContent(
    private val pagerState: PagerState,
    private val state: MoviesViewState,
    private val onMovieClick: (String) -> Unit,
    private val titleColors: SnapshotStateMap<String, Color>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    /**
     * The pager calls this once per page. pageIndex picks both the transform and which featured
     * movie FeaturedMoviePage renders.
     */
    override fun invoke(
        page: PagerScope,
        pageIndex: Int,
        composer: Composer,
        changed: Int,
    ) {
        // One page of the featured movies pager
        Surface(
            modifier = Modifier.graphicsLayer(CarouselItemTransform(pagerState, pageIndex)),
            shape = RoundedCornerShape(24.dp),
            content =
                FeaturedMoviePage(
                    state = state,
                    pageIndex = pageIndex,
                    onMovieClick = onMovieClick,
                    titleColors = titleColors,
                ),
        )
    }
}
