/*
 * Same span rule as SpacerItemBuilder: every item it is applied to spans three grid columns, and
 * the scope is ignored.
 */
package com.talvelin.app.presentation.screens.movies

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object SpacerItemFactory : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(3)
    }
}
