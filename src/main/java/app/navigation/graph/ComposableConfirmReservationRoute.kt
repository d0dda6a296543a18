/*
 * Route body for confirming a reservation. It hides search, shows a back button with an empty
 * title, and passes the confirmed ids on to the pending-purchase route.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.nav.args.Screen
import com.talvelin.app.presentation.screens.confirmreservation.ConfirmReservationScreen
import state.LoggedMainAppState

/**
 * Confirm reservation: a confirmed booking opens its pending purchase in place of this screen;
 * errors show in the app's snackbar.
 */
class ComposableConfirmReservationRoute(
    private val navigator: LoggedMainAppState
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.setSearchVisible(false)
        // An empty page title leaves the top bar's title blank while the back button still shows.
        navigator.updateScaffoldState(pageTitle = "", showBackButton = true)

        // popUpToStart = true asks the helper to clear the stack back to its start before opening
        // the pending purchase; the false flag is passed to the route builder as given.
        ConfirmReservationScreen(
            paddingValues = navigator.insets,
            onReservationConfirmed = { reservationId, movieId, isOnline ->
                navigator.navigateToRoute(
                    Screen.PendingPurchaseScreen.pendingPurchaseRoute(reservationId, movieId, false, isOnline),
                    popUpToStart = true,
                )
            },
            onError = { navigator.showSnackBar(it) },
        )
    }
}
