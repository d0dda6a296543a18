/*
 * Renders personal information: it titles the scaffold from a resource with the expanded docking
 * shown and the special-screen flag set, draws the screen with the navigator's insets, and hides
 * search afterwards. Snackbar requests go to the navigator's showSnackBar, and the account
 * callback resets state and pops back to the account screen.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import state.LoggedMainAppState
import app.personalinfo.PersonalInformationScreen
import com.talvelin.app.R

internal class PersonalInformationComposable(
    private val navigator: LoggedMainAppState
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        navigator.updateScaffoldState(
            pageTitle = stringResource(R.string.personal_information),
            shouldExpandedDockingBeVisible = true,
            isFromSpecialScreen = true
        )
        PersonalInformationScreen(
            onSnackbar = SelectItemNavigationHandler(navigator),
            onAccountScreen = NavigateToRouteStateAction(navigator),
            innerPadding = navigator.insets
        )
        navigator.setSearchVisible(false)
    }
}
