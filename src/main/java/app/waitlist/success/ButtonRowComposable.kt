/*
 * Captures a modifier, label and click handler, then draws a ShareCodeButton with them from
 * composable invoke.
 */
package app.waitlist.success

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ButtonRowComposable(
    private val modifier: Modifier,
    private val text: String,
    private val onClick: () -> Unit,
) {

    @Composable
    fun invoke() {
        ShareCodeButton(modifier, text, onClick)
    }
}
