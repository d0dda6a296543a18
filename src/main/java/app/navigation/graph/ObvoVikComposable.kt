/*
 * Destination content for the ObvoVik screen when logged in: it sets the scaffold to the social
 * connections title with back and snackbar enabled, then renders the screen with the shared
 * insets.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.obvovik.actions.ObvoVikScreen
import com.talvelin.app.R
import state.LoggedMainAppState

class ObvoVikComposable(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.updateScaffoldState(
            title = stringResource(id = R.string.social_connections),
            showBack = true,
            showSnack = true,
        )
        // Unlike the address and reservation destinations, this one leaves search visibility as it
        // is.
        ObvoVikScreen(
            padding = navigator.insets,
            onError = ForwardSelectionToViewModel(navigator),
        )
    }
}
