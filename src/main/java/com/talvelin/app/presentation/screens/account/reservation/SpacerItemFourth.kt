package com.talvelin.app.presentation.screens.account.reservation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets the item span three grid columns.
object SpacerItemFourth : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * p1 is unused, so the span is always 3 whatever the grid's column count.
     */
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan = GridItemSpan(3)
}
