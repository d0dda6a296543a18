/*
 * Root composable of the logged-in UI: it collects the view model's state and one-shot effects,
 * then builds a Scaffold whose bottom bar, navigation host, top bar and snackbar host all read
 * from one shared LoggedMainAppState. A confirm-reservation effect is checked and either becomes a
 * navigation route or sets a local flag that shows an error dialog. The shared state object is
 * also written here (dismiss callback, content insets), so the screens registered through
 * AppNavHostBuilder see the same values.
 */
package com.talvelin.app.presentation.logged

import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import com.talvelin.app.R
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.args.Screen
import state.LoggedMainAppState
import state.rememberLoggedMainAppState
import app.ui.showBottomBar
import app.ui.ConfirmDialog
import ui.MainSnackbar
import app.ui.TopBar

@Composable
fun LoggedMainApp(
    viewModel: LoggedViewModel = hiltViewModel(),
    mainAppState: LoggedMainAppState = rememberLoggedMainAppState(),
    onBackAction: (() -> Unit) = {},
    startDestination: String,
    deepLinkScheme: String = stringResource(id = R.string.deeplink_scheme)
) {

    val uiState = viewModel.state.collectAsState()
    // The effect flow starts as null, so the handler below sees nothing until the first effect
    // arrives.
    val accountEvent = viewModel.eventFlow.collectAsState(initial = null)
    val focusManager = LocalFocusManager.current
    val view = LocalView.current
    val context = view.context
    // The hosting context must be an Activity, or this cast throws.
    val window = (context as Activity).window
    // This runs in the composition body, so the bar colour is set again on every recomposition.
    window.navigationBarColor = MaterialTheme.colors.surface.toArgb()
    // This flag is the only thing that controls the error dialog. It survives recomposition but
    // not recreation of the Activity.
    val isConfirmDialogDisplayed = remember { mutableStateOf(false) }

    // The Unit key makes this run once when the composable enters composition.
    LaunchedEffect(Unit) {
        mainAppState.onDismiss = onBackAction
    }

    // This is keyed on the effect value, so it runs again each time a different effect is emitted.
    // Any effect other than ShowConfirmReservationScreen is ignored.
    LaunchedEffect(accountEvent.value) {
        val event = accountEvent.value
        if (event is LoggedEffect.ShowConfirmReservationScreen) {
            with(event) {
                val reservationId = data.extras["reservationId"]
                val additionalCredits = data.extras["additionalCredits"]
                val serviceFeeCredits = data.extras["serviceFeeCredits"]
                val onlineStatus = data.extras["isOnline"]
                when {
                    // Any missing or empty extra shows the error dialog instead of navigating.
                    // Credit values that are not whole numbers show the same dialog.
                    reservationId.isNullOrEmpty() ||
                            additionalCredits.isNullOrEmpty() ||
                            serviceFeeCredits.isNullOrEmpty() ||
                            onlineStatus.isNullOrEmpty() ||
                            additionalCredits.toIntOrNull() == null ||
                            serviceFeeCredits.toIntOrNull() == null -> {
                        // For example, additionalCredits "abc" gives toIntOrNull null, so this
                        // branch is taken and no navigation happens.
                        isConfirmDialogDisplayed.value = true
                    }

                    else -> {
                        // All four extras are known to be non-empty here, and both credit values
                        // parse. With reservationId "a b", credits "5" and "2", and isOnline
                        // "yes", the route is
                        // confirm_reservation/?reservationId=a%20b&additionalCredits=5&serviceFeeCredits=2&isOnline=false.
                        // toBoolean is true only for "true", ignoring case.
                        LoggedMainAppState.navigateToRoute(mainAppState,
                            "confirm_reservation/?reservationId=${Uri.encode(reservationId)}" +
                                    "&additionalCredits=${additionalCredits.toInt()}" +
                                    "&serviceFeeCredits=${serviceFeeCredits.toInt()}" +
                                    "&isOnline=${onlineStatus.toBoolean()}"
                        )
                    }
                }
            }
        }
    }

    // The dialog is always composed, and show decides whether it appears. Both dismissing and
    // confirming only clear the flag.
    ConfirmDialog(
        title = stringResource(R.string.confirm_reservation_error_title),
        message = stringResource(R.string.confirm_reservation_error_message),
        confirmText = stringResource(R.string.ok),
        isCancelable = true,
        show = isConfirmDialogDisplayed.value,
        onDismiss = { isConfirmDialogDisplayed.value = false },
        onConfirm = { isConfirmDialogDisplayed.value = false }
    )

    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .statusBarsPadding()
            // Tapping anywhere outside an input clears the current focus
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        scaffoldState = mainAppState.scaffoldState,
        bottomBar = {
            if (mainAppState.isNavVisible.value) {
                // The bottom bar receives the notification count and the preshow flag from the
                // collected UI state.
                showBottomBar(
                    mainAppState.navController,
                    uiState.value.notifications,
                    uiState.value.preshowEnabled
                )
            }
        },
        backgroundColor = MaterialTheme.colors.surface
    ) { paddingValues ->
        val bottomPadding = paddingValues.calculateBottomPadding()
        // These are recomputed on each content composition: the horizontal margins come from
        // resources, and the bottom comes from the scaffold's padding. The Box below ignores
        // paddingValues, so screens must apply these insets themselves.
        mainAppState.insets = PaddingValues(
            start = dimensionResource(R.dimen.margin_horizontal),
            end = dimensionResource(R.dimen.margin_horizontal),
            bottom = bottomPadding
        )
        Box(modifier = Modifier.fillMaxSize()) {
            // The graph's start route comes from mainAppState.appScheme. The startDestination
            // parameter is only passed on to AppNavHostBuilder.
            NavHost(
                navController = mainAppState.navController,
                startDestination = mainAppState.appScheme,
                modifier = Modifier
                    .nestedScroll(connection = mainAppState.nestedScrollListener)
                    .fillMaxSize()
            ) {
                // Builds the destinations from the shared state, start route, deep-link scheme and
                // view model, and applies them to this graph builder.
                AppNavHostBuilder(mainAppState, startDestination, deepLinkScheme, viewModel)(this)
            }
            // The top bar is declared after the NavHost in the Box, so it is drawn over the screen
            // content. It needs isVisible set and isTopBarHidden unset.
            if (mainAppState.isVisible.value && !mainAppState.isTopBarHidden.value) {
                TopBar(
                    Modifier.fillMaxWidth(),
                    mainAppState.topBarTitle.value,
                    uiState.value.notifications,
                    mainAppState.isBackButtonVisible.value,
                    uiState.value.notifications > 0,
                    { mainAppState.onBackAction.value() },
                    { LoggedMainAppState.navigateToRoute(mainAppState, Screen.NotificationCenterNavGraph.route) },
                    mainAppState.isSearchVisible.value,
                    { LoggedMainAppState.navigateToRoute(mainAppState, Screen.SearchNavGraph.route) }
                )
            }
            // The snackbar host is declared last, so it draws above everything else. Its
            // navigation-bar and IME padding lift it over the system bar and the on-screen
            // keyboard.
            SnackbarHost(
                hostState = mainAppState.snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 64.dp)
                    .navigationBarsPadding()
                    .imePadding()
            ) { snackbarData ->
                MainSnackbar(snackbarData, mainAppState)
            }
        }
    }

}
