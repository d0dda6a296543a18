/*
 * Destination content for the reservations list when logged in: sets the title, back button and
 * snackbar, renders the reservation route with the shared insets, then hides search.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.reservation.ReservationRoute
import state.LoggedMainAppState

class ReservationsComposable(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.updateScaffoldState(
            title = stringResource(id = R.string.reservations),
            showBack = true,
            showSnack = true,
        )
        // Opening a reservation's details is delegated to ReservationDetailsNavigation with the
        // same app state.
        ReservationRoute(
            onReservationDetails = ReservationDetailsNavigation(navigator),
            innerPadding = navigator.insets,
        )
        navigator.setSearchVisible(false)
    }
}
