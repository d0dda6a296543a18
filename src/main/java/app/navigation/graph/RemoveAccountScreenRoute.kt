package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import removeaccount.ui.RemoveAccountScreen
import com.talvelin.app.R
import state.LoggedMainAppState

class RemoveAccountScreenRoute(
    private val viewModel: LoggedMainAppState
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, p3: Composer, p4: Int) {
        // Sets the title and back button; the top bar flag keeps its default.
        viewModel.updateScaffoldState(
            title = stringResource(R.string.remove_account),
            showBackButton = true
        )
        viewModel.setSearchVisible(false)
        RemoveAccountScreen(
            onNavigateBack = NavigateToSecondaryRouteAction2(viewModel = viewModel),
            contentPadding = viewModel.insets
        )
    }
}
