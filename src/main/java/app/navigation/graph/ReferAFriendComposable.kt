package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import com.talvelin.app.presentation.screens.account.referafriend.ReferAFriendScreen

internal class ReferAFriendComposable(
    private val navigator: LoggedMainAppState
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both calls run on every recomposition. setSearchVisible runs after reset, so hidden is
        // the state left in place.
        navigator.reset()
        navigator.setSearchVisible(false)
        ReferAFriendScreen(
            onNavigateToAccountRoute = PopBackStackAction2(navigator),
            paddingValues = navigator.contentPadding
        )
    }
}
