/*
 * Grid span callback, the same as FullSpanItemBuilder: any item it is given spans exactly two
 * columns.
 */
package app.credits

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

object FullSpanItemBuilderAlt : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(p1: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(2)
    }
}
