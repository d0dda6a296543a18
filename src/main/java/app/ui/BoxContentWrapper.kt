/*
 * Holds a composable and, when invoked with a Box's scope, lays it out in a row aligned inside
 * that box.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BoxContentWrapper(
    val content: @Composable () -> Unit
) {

    // Centered row anchored to the start of the enclosing box, spanning 70% of its width.
    @Composable
    operator fun invoke(scope: BoxScope) {
        // align exists only on BoxScope, so with(scope) supplies it, and invoke is only callable
        // where a BoxScope is at hand.
        Row(
            modifier = with(scope) { Modifier.align(Alignment.CenterStart) }
                .fillMaxWidth(0.7f),
            horizontalArrangement = Arrangement.Center
        ) {
            content()
        }
    }
}
