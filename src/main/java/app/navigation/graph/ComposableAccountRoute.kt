/*
 * Connects the account screen's many menu callbacks to navigation on the signed-in state. Most are
 * prebuilt action objects and a few are lambdas with fixed routes. The scaffold is reset to its
 * defaults before the screen is drawn, and search is hidden after it is placed.
 */
package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.nav.args.Screen
import com.talvelin.app.presentation.screens.account.AccountScreen
import state.LoggedMainAppState

/**
 * Account menu destination: a top-level tab, so the bottom bar stays and there is no back button.
 */
class ComposableAccountRoute(
    private val navigator: LoggedMainAppState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Called with no arguments, so every scaffold setting takes its default value.
        navigator.updateScaffoldState()
        // Terms and privacy reach the terms route in different ways: terms builds the route
        // inline, while privacy goes through TermsConditionsNavigation.
        AccountScreen(
            onCreditsClick = NavigateToRouteAction(navigator),
            onReservationsClick = NavigateToRouteAction2(navigator),
            onProfileClick = NavigateToRouteAction3(navigator),
            onObvoVikClick = NavigateToPrimaryRouteAction(navigator),
            onSubscriptionClick = NavigateToRegistrationRouteAction(navigator),
            onMyCardClick = NavigateToSettingsRouteAction(navigator),
            onSecurityClick = NavigateToHelpRouteAction(navigator),
            onReferAFriendClick = ReferAFriendRouteAction(navigator),
            onGiftClick = { navigator.navigateToRoute(Screen.TelviRiaScreen.route) },
            // The route's last segment picks the tab: true the terms, false the privacy policy.
            onTermsClick = { navigator.navigateToRoute("manage_terms_conditions/true") },
            onPrivacyClick = TermsConditionsNavigation(navigator),
            // Signed out: the signed-in stack goes back to its start, then the host hands over to the
            // signed-out app through its dismiss handler.
            onLoggedOut = { navigator.navigateToRoute(Screen.MoviesNavGraph.route, popUpToStart = true); navigator.onDismiss() },
            paddingValues = navigator.insets,
        )
        // Runs after AccountScreen in the same composition, each time this route recomposes.
        navigator.setSearchVisible(false)
    }
}
