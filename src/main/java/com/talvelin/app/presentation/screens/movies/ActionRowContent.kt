package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * The past-due banner's grid cell: paymentErrorContent with both callbacks in this order.
 */
internal fun ActionRowContent(
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
): @Composable LazyGridItemScope.() -> Unit = {
    paymentErrorContent(
        onFirstClick,
        onSecondClick,
    )
}
