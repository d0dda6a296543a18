package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.currentlocation.map.CurrentLocationMapScreen
import com.talvelin.app.presentation.models.location.PPlace
import state.LoggedMainAppState

class LocationScreenContent(private val viewModel: LoggedMainAppState) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        viewModel.setSearchVisible(false)
        viewModel.resetState()

        // Check if the custom location was updated
        val customLocation = backStackEntry.savedStateHandle.get<PPlace>("customLocation")
        // A missing flag reads as false, so an absent key means no current-location request.
        val showLocation = backStackEntry.savedStateHandle.get<Boolean>("showCurrentLocation") ?: false

        // Clear the values after handling them
        backStackEntry.savedStateHandle.remove<PPlace>("customLocation")
        // Removing both keys makes them one-shot, so a later recomposition reads null and false.
        backStackEntry.savedStateHandle.remove<Boolean>("showCurrentLocation")

        // Choosing a location sets the refresh flag in saved state.
        CurrentLocationMapScreen(
            paddingValues = viewModel.insets,
            customLocation = customLocation,
            showCurrentLocation = showLocation,
            onScreenView = TrackAccountPageAction(viewModel),
            onLocationSelected = SetRefreshFlag(viewModel),
        )
    }
}
