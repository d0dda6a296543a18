/*
 * Centres LoadingSpinner in a full-size box inset by the given padding.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A whole screen while it loads: the spinner centred inside the scaffold's padding.
 */
@Composable
fun LoadingContent(paddingValues: PaddingValues = PaddingValues()) {
    // fillMaxSize comes before padding, so the box spans the whole space and the spinner centres
    // within the inset area.
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        LoadingSpinner()
    }
}
