/*
 * Extension functions that let route bodies call navigation, snackbar and reset as instance
 * methods of the signed-in state.
 */
package app.navigation.graph

import androidx.compose.foundation.layout.PaddingValues
import app.ui.SnackbarMessage
import state.LoggedMainAppState

// The instance forms the route classes call; they forward to the state's companion helpers.

fun LoggedMainAppState.navigateToRoute(
    route: String,
    popUpToStart: Boolean = false,
    restoreState: Boolean = true,
    launchSingleTop: Boolean = true,
) = LoggedMainAppState.navigateToRoute(this, route, popUpToStart, restoreState)

/**
 * A member showSnackBar with a data parameter takes precedence over this extension, so the call
 * does not recurse.
 */
fun LoggedMainAppState.showSnackBar(snackBarMessage: SnackbarMessage) = showSnackBar(data = snackBarMessage)

fun LoggedMainAppState.reset() = resetState()

val LoggedMainAppState.contentPadding: PaddingValues get() = insets
