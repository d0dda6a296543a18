/*
 * Route body for buying a gift, shown as a special screen without the scaffold's top bar; back
 * presses and errors go to the signed-in state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.telviria.TelviRiaScreen
import state.LoggedMainAppState

/**
 * Purchase a gift: the screen draws its own top bar with the back button, so the scaffold's is
 * hidden.
 */
class ComposableOnboardingRoute(private val navigator: LoggedMainAppState) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The scaffold is set before search is hidden; the screen's own back button calls
        // navigateBack.
        navigator.updateScaffoldState(showTopBar = false, isFromSpecialScreen = true)
        navigator.setSearchVisible(false)
        TelviRiaScreen(
            onError = navigator::showSnackBar,
            contentPadding = navigator.insets,
            backOnClick = navigator::navigateBack,
        )
    }
}
