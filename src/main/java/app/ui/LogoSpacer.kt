/*
 * A fixed 32dp vertical Spacer; changing the height changes this gap wherever LogoSpacer is used.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The gap between a screen's logo and the content below it.
 */
@Composable
fun LogoSpacer() {
    Spacer(Modifier.height(32.dp))
}
