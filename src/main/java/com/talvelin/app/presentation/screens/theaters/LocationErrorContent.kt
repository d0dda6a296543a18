/*
 * Shows a full-screen error indicator for a failed location lookup, padded by the given insets.
 * Its retry runs the view model's refresh, which asks for the location again and then reloads the
 * theaters.
 */
package com.talvelin.app.presentation.screens.theaters

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import app.location.error.ErrorIndicator
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun LocationErrorContent(paddingValues: PaddingValues, viewModel: TheatersViewModel) {
    ErrorIndicator(
        modifier = Modifier.fillMaxSize().padding(
            paddingValues
        ),
        title = stringResource(com.talvelin.app.R.string.theaters_subtitle_error_location),
        onRetry = RefreshFunction(viewModel)
    )
}
