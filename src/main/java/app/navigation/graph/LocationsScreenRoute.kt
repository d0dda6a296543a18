package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.talvelin.app.presentation.screens.locations.current.CurrentLocationScreen
import state.LoggedMainAppState

class LocationsScreenRoute(
    private val viewModel: LoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // Search is hidden here. The top bar shows a back button, but no title is passed.
        viewModel.setSearchVisible(false)
        viewModel.updateScaffoldState(
            showBackButton = true,
            showTopBar = true
        )
        // Custom and saved locations go to separate callbacks; only error messages reach the
        // snackbar.
        CurrentLocationScreen(
            contentPadding = viewModel.insets,
            onCustomLocationSaved = OnCustomLocationSelected(viewModel = viewModel),
            onLocationSaved = SetShowCurrentLocationFlag(viewModel = viewModel),
            onMessage = HandleSelectionResultHandler(viewModel = viewModel)
        )
    }
}
