package com.talvelin.app.presentation.screens.theaters

import androidx.compose.runtime.Composable
import layout.ContentPadding
import theaterui.TheatersScreen
import theaterui.TheatersViewMode

@Composable
fun ViewModeContent(paddingValues: ContentPadding, viewModel: TheatersViewModel) {
    // Reads the mode from the current state. LIST shows TheatersScreen and MAP shows
    // TheatersLayout.
    when (viewModel.getCurrentState().theatersViewMode) {
        TheatersViewMode.LIST -> {
            TheatersScreen(paddingValues)
        }
        TheatersViewMode.MAP -> {
            TheatersLayout(paddingValues)
        }
    }
}
