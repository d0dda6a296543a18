/*
 * Profile destination body that shows the back button and puts the title in the scaffold, then
 * draws the profile screen. Its personal-info and address taps navigate to their routes through
 * the same logged-in state, and these calls repeat on every recomposition.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.profile.ui.ProfileScreen
import state.LoggedMainAppState
import com.talvelin.app.R

public class ProfileScreenContent(val viewModel: LoggedMainAppState) {
    @Composable
    operator fun invoke(p1: AnimatedVisibilityScope, p2: NavBackStackEntry) {
        // The localized profile title goes to the scaffold before the screen is drawn.
        val buf2: String = stringResource(R.string.profile)
        this.viewModel.updateScaffoldState(title = buf2, showBack = true)
        ProfileScreen(onPersonalInfo = NavigateToPresetRoute(this.viewModel), onAddress = NavigateToProfileRoute(this.viewModel), innerPadding = this.viewModel.insets)
    }
}
