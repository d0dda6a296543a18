/*
 * Supplies the grid span for each list-layout reservation card as a reusable singleton span
 * function.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans three grid columns.
object ReservationCardSpec : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * The scope is never read, so the span stays fixed instead of following maxLineSpan.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(3)
}
