/*
 * Picks the theaters body for the current view mode. LIST shows TheatersScreen and MAP shows
 * TheatersLayout, both with the same padding. It reads the state through getCurrentState, so a
 * change of mode recomposes it.
 */
package com.talvelin.app.presentation.screens.theaters

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import app.theaters.ui.TheatersScreen
import theaterui.TheatersViewMode

@Composable
fun ViewModeContent(paddingValues: PaddingValues, viewModel: TheatersViewModel) {
    when (viewModel.getCurrentState().theatersViewMode) {
        TheatersViewMode.LIST -> {
            TheatersScreen(paddingValues)
        }
        TheatersViewMode.MAP -> {
            TheatersLayout(paddingValues)
        }
    }
}
