/*
 * Gives its grid item a fixed span of two columns without reading anything from the span scope.
 */
package com.talvelin.app.presentation.screens.confirmreservation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object SpacerItemA : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(2)
    }
}
