/*
 * Shared empty composable lambdas for plain and RowScope content slots.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val emptyContent: @Composable () -> Unit = {}

    val paddedContent: @Composable RowScope.() -> Unit = {}
}
