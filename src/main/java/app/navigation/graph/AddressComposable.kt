/*
 * Destination content for the address screen in the logged-in graph: on each composition it sets
 * the scaffold title, back button and snackbar, renders the screen, then hides search.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.address.AddressScreen
import com.talvelin.app.R
import state.LoggedMainAppState

class AddressComposable(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.updateScaffoldState(
            title = stringResource(id = R.string.address),
            showBack = true,
            showSnack = true,
        )
        // The account callback navigates to the account screen route; errors from the screen go to
        // the app state's snackbar.
        AddressScreen(
            onAccountScreen = NavigateToAddressAction(navigator),
            onError = AddressSelectionHandler(navigator),
            innerPadding = navigator.insets,
        )
        navigator.setSearchVisible(false)
    }
}
