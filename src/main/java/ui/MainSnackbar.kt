/*
 * A null snackbarData in the app state draws nothing; otherwise that data goes to ErrorBanner as
 * it is.
 */
package ui

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import app.ui.ErrorBanner
import state.LoggedMainAppState

/**
 * The signed-in app's snackbar: the host times it, and the state's message is what it shows.
 */
@Composable
fun MainSnackbar(snackbarData: SnackbarData, mainAppState: LoggedMainAppState) {
    mainAppState.snackbarData?.let { ErrorBanner(it) }
}
