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

// The state keeps no title; a back button means a pushed screen, so the bottom bar hides.
fun LoggedMainAppState.updateScaffoldState(
    title: String? = null,
    pageTitle: String? = null,
    topTitle: String? = null,
    showBack: Boolean = false,
    showBackButton: Boolean = false,
    showSnack: Boolean = false,
    showTopBar: Boolean = true,
    shouldExpandedDockingBeVisible: Boolean = false,
    isFromSpecialScreen: Boolean = false,
) = LoggedMainAppState.updateScaffoldState(
    this,
    route = navController.currentDestination?.route,
    isNavVisible = !(showBack || showBackButton || isFromSpecialScreen),
    isTopBarHidden = !showTopBar,
)

fun LoggedMainAppState.showSnackBar(snackBarMessage: SnackbarMessage) = showSnackBar(data = snackBarMessage)

fun LoggedMainAppState.reset() = resetState()

val LoggedMainAppState.contentPadding: PaddingValues get() = insets
