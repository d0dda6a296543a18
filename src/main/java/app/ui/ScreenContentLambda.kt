/*
 * Captures a modifier, title, click handler and enabled flag, and renders them as a SegmentLabel
 * when invoked during composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScreenContentLambda(
    private val modifier: Modifier,
    private val title: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        SegmentLabel(modifier, title, onClick, enabled)
    }
}
