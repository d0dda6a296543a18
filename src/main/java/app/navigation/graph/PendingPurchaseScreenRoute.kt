/*
 * Composable route for the pending-purchase screen. Unlike most neighbouring routes, it changes no
 * scaffold or search state before it renders. The screen's back-home, purchase and error events
 * each go to an action object holding the shared logged state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseScreen
import state.LoggedMainAppState

class PendingPurchaseScreenRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        PendingPurchaseScreen(
            onBackHome = NavigateToLoginRoute(viewModel = viewModel),
            purchaseTicket = NavigateToReservationRoute(viewModel = viewModel),
            onError = HandleResultSelectionHandler(viewModel = viewModel),
            innerPadding = viewModel.insets
        )
    }
}
