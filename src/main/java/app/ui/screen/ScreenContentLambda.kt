/*
 * Declares a composable that takes a LazyListState and whose body draws nothing.
 */
package app.ui.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

@Composable
fun ScreenContentLambda(
    state: LazyListState,
) {
}
