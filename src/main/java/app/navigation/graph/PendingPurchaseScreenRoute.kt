package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseScreen
import state.LoggedMainAppState

/**
 * Leaves search visibility and scaffold state as the previous screen set them.
 */
class PendingPurchaseScreenRoute(
    private val viewModel: LoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        PendingPurchaseScreen(
            onLoginClick = NavigateToLoginRoute(viewModel = viewModel),
            onContinueClick = NavigateToReservationRoute(viewModel = viewModel),
            onMessage = HandleResultSelectionHandler(viewModel = viewModel),
            contentPadding = viewModel.insets
        )
    }
}
