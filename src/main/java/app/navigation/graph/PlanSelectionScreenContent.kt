/*
 * Composable route content that hides the top bar and marks the scaffold as a special screen, then
 * draws OnBoardingScreen. Its finish callback navigates to the movies route with popUpToStart set.
 * The scaffold update sits in the composable body, so it runs again on every recomposition.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.nav.args.Screen
import app.onboarding.OnBoardingScreen
import state.LoggedMainAppState

/**
 * Tutorial destination (`onboarding_home`), the signed-in start until the tutorial is done; the
 * finish opens the movies home in its place.
 */
class PlanSelectionScreenContent(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        navigator.updateScaffoldState(showTopBar = false, isFromSpecialScreen = true)
        OnBoardingScreen(
            onFinish = { LoggedMainAppState.navigateToRoute(navigator, Screen.MoviesScreen.route, popUpToStart = true) }
        )
    }
}
