/*
 * Destination content for choosing a subscription in the signed-out graph: it shows the subscribe
 * title as a snackbar message, swaps in purchase content for the snackbar, and renders the
 * subscription screen.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.unlogged.UnLoggedMainAppState
import com.talvelin.app.R
import app.onboarding.selectsubscription.SelectSubscriptionScreen

class SelectSubscriptionComposable(
    private val registerController: UnLoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val title = stringResource(id = R.string.subscribe)
        registerController.showSnackBarMessage(
            text = title,
            dismissible = false,
            indefinite = false,
        )
        // Set on every composition of this destination, replacing any content an earlier
        // destination stored on the shared state.
        registerController.snackBarContent = { PurchaseScreenContent(registerController)(this) }
        val contentPadding = registerController.contentPadding
        // The movie flow callback discards its string through IgnoreStringAction; errors become
        // snackbar data through the shared state.
        SelectSubscriptionScreen(
            onSubscribed = PurchaseSkipNavigation(registerController),
            onSubscribedTheaterFlow = IgnoreStringCallback,
            onSubscribedMovieFlow = IgnoreStringAction,
            onError = RegisterSubscriptionHandler(
                registerController = registerController,
            ),
            innerPadding = contentPadding,
        )
    }
}
