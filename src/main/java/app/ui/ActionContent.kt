/*
 * Hands BackIconButton a lambda that simply calls the supplied onClick.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
fun ActionContent(onClick: () -> Unit) {
    BackIconButton({ onClick() })
}
