/*
 * Shows a full-screen permission error, padded by the given insets. Its settings button runs
 * OpenAppSettingsAction, which flags the launch in the view model state and opens the app details
 * settings.
 */
package com.talvelin.app.presentation.screens.theaters

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import app.location.error.PermissionError
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun OpenSettingsContent(
    context: Context,
    paddingValues: PaddingValues,
    viewModel: TheatersViewModel
) {
    PermissionError(
        modifier = Modifier.fillMaxSize().padding(
            paddingValues
        ),
        onOpenSettingsAction = OpenAppSettingsAction(viewModel, context = context)
    )
}
