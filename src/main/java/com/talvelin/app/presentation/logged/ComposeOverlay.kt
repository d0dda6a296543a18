package com.talvelin.app.presentation.logged

import androidx.compose.runtime.Composable
import app.ui.ErrorBanner
import d1.w5_2
import state.LoggedMainAppState

class ComposeOverlay(private val mainAppState: LoggedMainAppState) {
    // The passed-in data is ignored; the banner shows the app state's own data
    @Composable
    operator fun invoke(data: w5_2) {
        // Nothing is drawn while the app state has no snackbar data.
        mainAppState.snackbarData?.let {
            ErrorBanner(data = it)
        }
    }
}
