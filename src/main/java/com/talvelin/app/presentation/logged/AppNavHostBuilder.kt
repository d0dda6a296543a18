/*
 * Builds the logged-in navigation graph as eight nested graphs: movies, theaters, search,
 * notification center, preshow, account, pending purchase and confirm reservation. Every screen is
 * wired the same way. A route object is built from the shared LoggedMainAppState and then invoked,
 * so all screens read and navigate through that one state holder. Deep links are attached only to
 * the movie detail and notification center screens.
 */
package com.talvelin.app.presentation.logged

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.nav.args.Screen
import app.navigation.graph.ChangePasswordScreenContent
import app.navigation.graph.ChangePasswordSuccessScreenRoute
import app.navigation.graph.ChangePlanContent
import app.navigation.graph.CheckInScreenContent
import app.navigation.graph.CurrentSubscriptionScreenRoute
import app.navigation.graph.ComposableSeatingRoute
import app.navigation.graph.ComposableSeatingRoute2
import app.navigation.graph.ComposableSecurityRoute
import app.navigation.graph.ComposableSelectSubscriptionRoute
import app.navigation.graph.ComposableSubscribeRoute
import app.navigation.graph.ComposableTermsRoute
import app.navigation.graph.ComposableOnboardingRoute
import app.navigation.graph.ComposableAccountRoute
import app.navigation.graph.ComposableConfirmReservationRoute
import app.navigation.graph.AccountCardComposable
import app.navigation.graph.AddressComposable
import app.navigation.graph.BackStackScreenContent
import app.navigation.graph.HomeScreenContent
import app.navigation.graph.LocationScreenContent
import app.navigation.graph.LocationsScreenRoute
import app.navigation.graph.MovieDeepLinkConfig
import app.navigation.graph.MovieDeepLinkConfig2
import app.navigation.graph.MovieDetailsComposable
import app.navigation.graph.MovieDetailsScreenContent
import app.navigation.graph.MovieOverviewScreenContent
import app.navigation.graph.MoviesScreenRoute
import app.navigation.graph.NotificationCenterScreenRoute
import app.navigation.graph.NotificationsDeepLinkBuilder
import app.navigation.graph.PendingPurchaseScreenRoute
import app.navigation.graph.PersonalInformationComposable
import app.navigation.graph.PlanSelectionScreenContent
import app.navigation.graph.ProfileScreenContent
import app.navigation.graph.ReferAFriendComposable
import app.navigation.graph.ReservationDetailsComposable
import app.navigation.graph.ReservationsComposable
import app.navigation.graph.RemoveAccountScreenRoute
import app.navigation.graph.ObvoVikComposable
import app.navigation.graph.SubscriptionContentScreen
import app.navigation.graph.TheaterDetailsComposable
import app.navigation.graph.TheatersScreenComposable
import app.navigation.graph.TicketPurchaseScreenRoute
import app.navigation.graph.WebScreenContent
import app.navigation.graph.CancelSubscriptionScreenRoute
import state.LoggedMainAppState

/**
 * Implementing (NavGraphBuilder) -> Unit lets an instance be passed wherever a graph-builder
 * lambda is expected. startDestination applies only to the movies graph, deepLinkScheme feeds only
 * the notification deep link, and viewModel is used only to build the dismiss action.
 */
class AppNavHostBuilder(
    private val mainAppState: LoggedMainAppState,
    private val startDestination: String,
    private val deepLinkScheme: String,
    private val viewModel: LoggedViewModel,
) : (NavGraphBuilder) -> Unit {

    /**
     * Only declares destinations and performs no navigation. Each navigation block names its own
     * start destination, which must be one of the routes registered inside that block for the
     * graph to be valid.
     */
    override fun invoke(nav: NavGraphBuilder) {
        // Created once per call and passed only to the movies screen below.
        val addCredits = IgnoreIntLambda

        // The start destination comes from the constructor, so the caller picks which of the seven
        // routes below opens first, for example the onboarding route instead of the movies list.
        nav.navigation(
            route = Screen.MoviesNavGraph.route,
            startDestination = startDestination
        ) {
            // Every destination follows this shape: build the route object with mainAppState, then
            // invoke it with the lambda's receiver scope and the NavBackStackEntry, which carries
            // that destination's arguments.
            composable(Screen.MoviesScreen.route) {
                MoviesScreenRoute(
                    mainAppState,
                    addCredits,
                )(this, it)
            }
            composable(Screen.OnBoardingScreen.route) {
                PlanSelectionScreenContent(mainAppState)(this, it)
            }
            // Two deep link patterns lead here. Both config objects are passed to navDeepLink as
            // builder lambdas, so a URI matching either one opens this destination inside the
            // movies graph.
            composable(
                route = Screen.MovieDetailScreen.route,
                deepLinks = listOf(navDeepLink(MovieDeepLinkConfig2), navDeepLink(MovieDeepLinkConfig))
            ) {
                MovieDetailsComposable(
                    mainAppState
                )(this, it)
            }
            composable(route = Screen.MovieSelectSubscriptionScreen.route) {
                ComposableSubscribeRoute(mainAppState)(this, it)
            }
            composable(
                route = Screen.SelectSeatingScreen.route
            ) {
                ComposableSeatingRoute(
                    mainAppState
                )(this, it)
            }
            composable(route = Screen.MediaScreen.route) {
                BackStackScreenContent(mainAppState)(this, it)
            }
            composable(route = Screen.WebScreen.route) {
                WebScreenContent(mainAppState)(this, it)
            }
        }
        // Opens on the theaters list. The two location routes render different content: the map
        // route shows LocationScreenContent and the plain location route shows
        // LocationsScreenRoute.
        nav.navigation(
            startDestination = Screen.TheatersScreen.route,
            route = Screen.TheatersNavGraph.route,
        ) {
            composable(Screen.TheatersScreen.route) {
                TheatersScreenComposable(
                    mainAppState
                )(this, it)
            }
            composable(Screen.TheaterDetailScreen.route) {
                TheaterDetailsComposable(
                    mainAppState
                )(this, it)
            }
            composable(Screen.TheaterSelectSubscriptionScreen.route) {
                ComposableSelectSubscriptionRoute(mainAppState)(this, it)
            }
            composable(Screen.TheaterCurrentLocationMapScreen.route) {
                LocationScreenContent(mainAppState)(this, it)
            }
            composable(Screen.TheaterCurrentLocationScreen.route) {
                LocationsScreenRoute(mainAppState)(this, it)
            }

        }
        // A single destination, so the start destination and the only route coincide. The content
        // shown is SubscriptionContentScreen.
        nav.navigation(
            startDestination = Screen.SearchScreen.route,
            route = Screen.SearchNavGraph.route,
        ) {
            composable(Screen.SearchScreen.route) {
                SubscriptionContentScreen(
                    mainAppState
                )(this, it)
            }
        }
        // Built once, outside the graph block, so the notification center screen receives one
        // instance tied to viewModel.
        val dismissAction = DismissAction(viewModel)
        nav.navigation(
            startDestination = Screen.NotificationCenterScreen.route,
            route = Screen.NotificationCenterNavGraph.route
        ) {
            // The pattern is built from deepLinkScheme, so changing the scheme passed to the
            // constructor changes which URIs open the notification center.
            composable(
                Screen.NotificationCenterScreen.route,
                deepLinks = listOf(navDeepLink(NotificationsDeepLinkBuilder(deepLinkScheme)))
            ) {
                NotificationCenterScreenRoute(mainAppState, dismissAction)(this, it)
            }
        }
        // Starts on the list screen, not on PreshowScreen. Entering this graph by its route
        // therefore shows ComposableSeatingRoute2 first, and PreshowScreen and the completed
        // screen are reached only by navigating to their own routes.
        nav.navigation(
            startDestination = Screen.PreshowListScreen.route,
            route = Screen.PreshowNavGraph.route,
        ) {
            composable(Screen.PreshowScreen.route) {
                ComposableTermsRoute(mainAppState)(this, it)
            }
            composable(Screen.PreshowListScreen.route) {
                ComposableSeatingRoute2(
                    mainAppState
                )(this, it)
            }
            composable(Screen.PreshowCompletedScreen.route) {
                HomeScreenContent(mainAppState)(this, it)
            }
        }
        // The largest graph: nineteen sibling destinations with no further nesting, all opened
        // from routes on the shared state.
        nav.navigation(
            startDestination = Screen.AccountScreen.route,
            route = Screen.AccountNavGraph.route,
        ) {
            composable(Screen.AccountScreen.route) {
                ComposableAccountRoute(mainAppState)(this, it)
            }
            composable(Screen.CurrentSubscriptionScreen.route) {
                CurrentSubscriptionScreenRoute(
                    mainAppState
                )(this, it)
            }
            composable(Screen.CancelSubscriptionScreen.route) {
                CancelSubscriptionScreenRoute(mainAppState)(this, it)
            }
            // Route names and content names differ here. The terms route renders
            // CheckInScreenContent and CreditsScreen renders MovieDetailsScreenContent, so go by
            // the route when changing a screen.
            composable(
                Screen.ManageTermsConditionsScreen.route
            ) {
                CheckInScreenContent(mainAppState)(this, it)
            }
            composable(Screen.CreditsScreen.route) {
                MovieDetailsScreenContent(mainAppState)(this, it)
            }
            composable(Screen.ReservationScreen.route) {
                ReservationsComposable(mainAppState)(this, it)
            }
            composable(
                Screen.ReservationDetailsScreen.route
            ) {
                ReservationDetailsComposable(mainAppState)(this, it)
            }
            composable(Screen.PersonalInformationScreen.route) {
                PersonalInformationComposable(mainAppState)(this, it)
            }
            composable(Screen.ObvoVikScreen.route) {
                ObvoVikComposable(mainAppState)(this, it)
            }
            composable(Screen.MyCardScreen.route) {
                AccountCardComposable(mainAppState)(this, it)
            }
            composable(Screen.SecurityScreen.route) {
                ComposableSecurityRoute(
                    mainAppState
                )(this, it)
            }
            composable(Screen.ChangePasswordScreen.route) {
                ChangePasswordScreenContent(
                    mainAppState
                )(this, it)
            }
            composable(Screen.ChangePasswordSuccessScreen.route) {
                ChangePasswordSuccessScreenRoute(mainAppState)(this, it)
            }
            composable(Screen.RemoveAccountScreen.route) {
                RemoveAccountScreenRoute(mainAppState)(this, it)
            }
            composable(Screen.ChangePlanScreen.route) {
                ChangePlanContent(mainAppState)(this, it)
            }
            composable(Screen.ProfileScreen.route) {
                ProfileScreenContent(mainAppState)(this, it)
            }
            composable(Screen.AddressScreen.route) {
                AddressComposable(mainAppState)(this, it)
            }
            composable(Screen.ReferAFriendScreen.route) {
                ReferAFriendComposable(mainAppState)(this, it)
            }
            composable(Screen.TelviRiaScreen.route) {
                ComposableOnboardingRoute(mainAppState)(this, it)
            }

        }
        // Ticket purchase and movie overview are registered in this graph, not the movies graph,
        // so popping to or scoping state on this graph's entry covers them.
        nav.navigation(
            startDestination = Screen.PendingPurchaseScreen.route,
            route = Screen.PendingPurchaseNavGraph.route,
        ) {
            composable(Screen.PendingPurchaseScreen.route) {
                PendingPurchaseScreenRoute(mainAppState)(this, it)
            }
            composable(
                Screen.TicketPurchaseScreen.route
            ) {
                TicketPurchaseScreenRoute(mainAppState)(this, it)
            }
            composable(
                Screen.MovieOverviewScreen.route
            ) {
                MovieOverviewScreenContent(mainAppState)(this, it)
            }
        }
        nav.navigation(
            startDestination = Screen.ConfirmReservationScreen.route,
            route = Screen.ConfirmReservationNavGraph.route,
        ) {
            // The only destination that passes an arguments list, so its typed arguments come from
            // Screen.ConfirmReservationScreen. Every other composable call here passes its route
            // string alone.
            composable(
                Screen.ConfirmReservationScreen.route,
                Screen.ConfirmReservationScreen.arguments
            ) {
                ComposableConfirmReservationRoute(mainAppState)(this, it)
            }
        }
    }
}
