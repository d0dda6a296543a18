/*
 * Composes the current-location map from two one-shot values in this entry's saved state: a chosen
 * place, and a flag asking for the current location only. They use the keys that
 * OnCustomLocationSelected and SetShowCurrentLocationFlag write through setSavedStateValue.
 * Continuing calls SetRefreshFlag.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.currentlocation.map.CurrentLocationMapScreen
import app.nav.args.Screen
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
        // An absent flag counts as false, so the map is not limited to the current location.
        val showLocation = backStackEntry.savedStateHandle.get<Boolean>("showCurrentLocation") ?: false

        // Clear the values after handling them
        backStackEntry.savedStateHandle.remove<PPlace>("customLocation")
        // Once both are removed, a later composition reads a null place and false, so each value
        // takes effect only once.
        backStackEntry.savedStateHandle.remove<Boolean>("showCurrentLocation")

        CurrentLocationMapScreen(
            innerPadding = viewModel.insets,
            place = customLocation,
            isCurrentLocationOnly = showLocation,
            // "Choose another" opens the place search, which hands its choice back to this screen.
            onChangeLocation = { LoggedMainAppState.navigateToRoute(viewModel, Screen.TheaterCurrentLocationScreen.route) },
            onContinue = SetRefreshFlag(viewModel),
        )
    }
}
