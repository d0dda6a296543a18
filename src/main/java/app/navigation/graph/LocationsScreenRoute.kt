/*
 * Composable route for the current-location screen. It hides search and the navigation bar and
 * then renders CurrentLocationScreen. Choosing a custom place, choosing the current location and
 * reporting an error are each handled by an action object that holds the shared logged state.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationScreen
import state.LoggedMainAppState

class LocationsScreenRoute(
    private val viewModel: LoggedMainAppState
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        viewModel.setSearchVisible(false)
        // The call goes through the type, with the state passed first and only isNavVisible given;
        // title and back-button values are not passed here.
        LoggedMainAppState.updateScaffoldState(
            viewModel,
            isNavVisible = false
        )
        CurrentLocationScreen(
            innerPadding = viewModel.insets,
            onPlaceSelect = OnCustomLocationSelected(viewModel = viewModel),
            onCurrentLocationSelect = SetShowCurrentLocationFlag(viewModel = viewModel),
            onError = HandleSelectionResultHandler(viewModel = viewModel)
        )
    }
}
