/*
 * Composable route content that draws TicketPurchaseScreen with NavigateToLoginRoute as its
 * back-home callback and HandleResultSelectionHandler for errors. Padding comes from the signed-in
 * state holder's insets.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import syvolor.TicketPurchaseScreen

/**
 * The e-ticket of a finished order; home goes back to the movies.
 */
internal class TicketPurchaseScreenRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        TicketPurchaseScreen(
            onBackHome = NavigateToLoginRoute(viewModel = viewModel),
            onError = HandleResultSelectionHandler(viewModel = viewModel),
            innerPadding = viewModel.insets
        )
    }
}
