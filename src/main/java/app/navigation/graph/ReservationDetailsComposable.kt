/*
 * Destination content for reservation details when logged in: sets the title, back button and
 * snackbar, renders the screen with the shared insets, then hides search.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.reservation.details.ReservationDetailsScreen
import state.LoggedMainAppState

class ReservationDetailsComposable(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.updateScaffoldState(
            title = stringResource(id = R.string.reservation_details),
            showBack = true,
            showSnack = true,
        )
        // Leaving via onReservationScreen pops the back stack instead of opening a route; any
        // snackbar message from the screen is shown.
        ReservationDetailsScreen(
            onReservationScreen = NavigateBackAction(navigator),
            onError = ReservationSelectionHandler(navigator),
            innerPadding = navigator.insets,
        )
        navigator.setSearchVisible(false)
    }
}
