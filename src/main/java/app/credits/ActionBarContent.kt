/*
 * Composable that hands its callback unchanged to BackIconButton, adding no layout.
 */
package app.credits

import androidx.compose.runtime.Composable
import app.ui.BackIconButton

@Composable
fun ActionBarContent(content: () -> Unit) {
    BackIconButton(content)
}
