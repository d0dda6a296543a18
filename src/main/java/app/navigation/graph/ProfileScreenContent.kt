package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.profile.ui.ProfileScreen
import state.LoggedMainAppState
import com.google.crypto.tink.shaded.protobuf.i1_2
import com.talvelin.app.R

public class ProfileScreenContent(val viewModel: LoggedMainAppState) : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry, composer: Composer, changed: Int) {
        val args: Composer = composer
        // The localized profile title is stored in saved state with both flags true, before the
        // screen is drawn.
        val buf2: String = i1_2.A(R.string.profile, composer)
        this.viewModel.setSavedStateValue(buf2, true, true)
        // The first two callbacks open the personal information and address screens.
        ProfileScreen(null, NavigateToPresetRoute(this.viewModel), NavigateToProfileRoute(this.viewModel), this.viewModel.getInsets(), args, 0, 1)
    }
}
