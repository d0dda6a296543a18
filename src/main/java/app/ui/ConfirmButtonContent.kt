/*
 * Draws an ActionButton whose ActionWrapper is remembered per onClick, rebuilt only when onClick
 * changes.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ConfirmButtonContent(val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        ActionButton(remember(onClick) { ActionWrapper(onClick) })
    }
}
