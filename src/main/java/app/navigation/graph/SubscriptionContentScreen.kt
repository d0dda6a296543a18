package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import app.search.SearchScreen

class SubscriptionContentScreen(val viewModel: LoggedMainAppState) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        val args: Composer = composer
        // Search is made visible before SearchScreen is composed; MovieDetailsScreenContent turns
        // it back off.
        this.viewModel.setSearchVisible(true)
        SearchScreen(null, null, args, 0, 3)
    }
}
