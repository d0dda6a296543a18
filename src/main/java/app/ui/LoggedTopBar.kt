/*
 * Material TopAppBar with an empty title, the theme's background colour and zero elevation, so no
 * shadow separates it from the screen below.
 */
package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * A plain signed-in top bar with no title: only the given leading icon, e.g. a close button.
 */
@Composable
fun LoggedTopBar(leadingIcon: @Composable () -> Unit) {
    TopAppBar(
        title = {},
        navigationIcon = leadingIcon,
        backgroundColor = MaterialTheme.colors.background,
        elevation = 0.dp,
    )
}
