package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import app.credits.CreditsScreen

public class MovieDetailsScreenContent(val viewModel: LoggedMainAppState) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        val args: Composer = composer
        // Reset runs before CreditsScreen is composed and search is hidden afterwards, so search
        // stays off on this screen.
        this.viewModel.resetState()
        CreditsScreen(null, this.viewModel.getInsets(), ForwardEventToViewModel(this.viewModel), PopBackStackAction(this.viewModel), args, 0, 1)
        this.viewModel.setSearchVisible(false)
    }
}
