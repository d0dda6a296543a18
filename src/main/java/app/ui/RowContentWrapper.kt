/*
 * Holds row content and, when invoked with a Box's scope, lays it out as a row centered in that
 * box.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * content has RowScope as its receiver, so callers can use weight and per-child alignment inside
 * it.
 */
class RowContentWrapper(
    val content: @Composable RowScope.() -> Unit
) {

    // Full-height row centered in the enclosing box, with 4dp between its children.
    @Composable
    operator fun invoke(scope: BoxScope) {
        // As in BoxContentWrapper, with(scope) makes BoxScope.align available to the row's
        // modifier.
        Row(
            modifier = with(scope) {
                Modifier
                    .fillMaxHeight(1f)
                    .align(Alignment.Center)
            },
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            content()
        }
    }
}
