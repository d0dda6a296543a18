/*
 * Holds a shared RowScope content lambda for a bottom bar that draws nothing.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object BottomBarContent {
    val bottomBarContent: @Composable (RowScope.() -> Unit) = {}
}
