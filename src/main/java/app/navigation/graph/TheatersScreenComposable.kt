/*
 * Destination content for the theaters list when logged in: shows search and the navigation bar,
 * then renders the screen with the shared insets.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.screens.theaters.TheatersScreen
import state.LoggedMainAppState

class TheatersScreenComposable(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.setSearchVisible(true)
        LoggedMainAppState.updateScaffoldState(navigator, isNavVisible = true)
        // The refresh flag is read once and then cleared from the saved state.
        var refresh = entry.savedStateHandle.get<Boolean>("refresh")
        // After removal, a later recomposition reads null, and the elvis below turns that into
        // false for listenLocation.
        entry.savedStateHandle.remove<Boolean>("refresh")
        TheatersScreen(
            onTheaterSelected = TheaterDetailNavigation(navigator),
            listenLocation = refresh ?: false,
            padding = navigator.insets,
        )
    }
}
