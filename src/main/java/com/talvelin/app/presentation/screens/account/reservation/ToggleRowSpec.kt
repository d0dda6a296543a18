/*
 * Supplies the grid span for the layout-toggle header row as a reusable singleton span function.
 */
package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Spans three grid columns.
object ToggleRowSpec : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * The scope is never read, so the span stays three columns instead of following maxLineSpan.
     */
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(3)
}
