/*
 * Builds the signed-out app shell: a Scaffold whose top bar, snackbar and content padding all read
 * from one shared UnLoggedMainAppState, wrapping a NavHost that maps each onboarding route to a
 * screen factory. The state is built in the default parameter from a remembered scaffold state,
 * nav controller, snackbar host state and coroutine scope, then handed to every screen factory.
 * Screens drive the top bar's visibility, title, back button, back action and error banner through
 * fields on that state. On every composition the function first stores the caller's onLogInTapped
 * in the state and recomputes contentPadding, so screens composed afterwards read current values.
 */
package app.unlogged

import android.app.Activity
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.talvelin.app.R
import app.ui.ErrorBanner
import app.ui.VirtualCardTopBar
import app.navigation.graph.ComposableWelcomeRoute
import app.navigation.graph.ComposableWelcomeRoute2
import app.navigation.graph.ConfirmContent
import app.navigation.graph.EmailRequestScreenRoute
import app.navigation.graph.ReferralScreenComposable
import app.navigation.graph.ReferralScreenRoute
import app.navigation.graph.ReferredCodeComposable
import app.navigation.graph.RegisterScreenComposable
import app.navigation.graph.ResetPasswordSuccessContent
import app.navigation.graph.SignInScreenContent
import app.navigation.graph.SignUpScreenContent
import app.navigation.graph.SignUpScreenContent2
import app.navigation.graph.SignUpScreenContent3
import app.navigation.graph.SignUpScreenWithLink
import app.navigation.graph.VerifyScreenComposable
import app.navigation.graph.WaitlistComposable
import app.navigation.graph.WaitlistScreenContent
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import placement.snackbarPlacement
import app.nav.args.Screen.AccountCreatedScreen
import app.nav.args.Screen.EmailVerificationScreen
import app.nav.args.Screen.EnableBiometricScreen
import app.nav.args.Screen.LimitedSeatingsScreen
import app.nav.args.Screen.NewPasswordScreen
import app.nav.args.Screen.OnBoardingNavGraph
import app.nav.args.Screen.ReferredCodeScreen
import app.nav.args.Screen.RegisterAddressScreen
import app.nav.args.Screen.RegisterPasswordScreen
import app.nav.args.Screen.RegisterUserScreen
import app.nav.args.Screen.SelectSubscriptionScreen
import app.navigation.graph.SelectSubscriptionComposable
import app.nav.args.Screen.ResetPasswordScreen
import app.nav.args.Screen.ResetPasswordSuccessScreen
import app.nav.args.Screen.SignInScreen
import app.nav.args.Screen.TermsConditionsScreen
import app.nav.args.Screen.WaitlistInvitedScreen
import app.nav.args.Screen.WaitlistScreen
import app.nav.args.Screen.WaitlistSuccessScreen
import app.nav.args.Screen.WelcomeScreen

/**
 * The default state is built inside run, so its remember calls belong to this composable's
 * composition; a caller who passes its own state skips all four of them.
 */
@Composable
fun UnLoggedMainApp(
    mainAppState: UnLoggedMainAppState = run {
        val scaffoldState = rememberScaffoldState()
        val navController = rememberNavController()
        val snackBarHostState = remember { SnackbarHostState() }
        // The scope is cancelled when this composable leaves the composition, so coroutines
        // launched through the state stop with it.
        val coroutineScope = rememberCoroutineScope()
        // Recreated whenever one of its holders changes
        remember(scaffoldState, navController, snackBarHostState, coroutineScope) {
            // Because every holder is itself remembered, the keys keep the same identity across
            // recompositions and one state instance normally survives them.
            UnLoggedMainAppState(
                scaffoldState = scaffoldState,
                navController = navController,
                snackBarHostState = snackBarHostState,
                coroutineScope = coroutineScope
            )
        }
    },
    // Runs when the user is signed in, so the caller can switch to the signed-in app.
    onLogInTapped: () -> Unit = {},
){
    // Captured here so the tap handler below can clear focus without reading a composition local.
    val focusManager = LocalFocusManager.current
    // Precondition: the hosting view's context must itself be an Activity, otherwise this cast
    // throws ClassCastException.
    val currentActivity = LocalView.current.context as Activity
    // Reapplied on every recomposition, so the system navigation bar follows theme background
    // changes.
    currentActivity.window.navigationBarColor = MaterialTheme.colors.background.toArgb()
    // Overwritten on each recomposition so the state always calls the latest callback the caller
    // passed, not one captured on first composition.
    mainAppState.onSnackBarDismissed = onLogInTapped

    // Keyed on Unit so the gesture detector is not restarted on recomposition; taps that reach the
    // scaffold clear focus, which hides the keyboard.
    Scaffold(modifier = Modifier.pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) },
        scaffoldState = mainAppState.scaffoldState,
        topBar = {
            if (mainAppState.snackBarVisible.value) {
                // Shown only while snackBarVisible is true; the back button visibility, title and
                // actions come from the snackBarDismissible, snackBarText and snackBarContent
                // fields, and backOnClick reads navigateBackAction at click time, so a screen can
                // replace the handler and the next tap uses it.
                VirtualCardTopBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(vertical = 10.dp),
                    showBackButton = mainAppState.snackBarDismissible.value,
                    backOnClick = { mainAppState.navigateBackAction.value.invoke() },
                    title = mainAppState.snackBarText.value,
                    actions = mainAppState.snackBarContent
                )
            }
        },
        backgroundColor = MaterialTheme.colors.background,
        content = { paddingVals ->
            mainAppState.contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.margin_horizontal),
                end = dimensionResource(R.dimen.margin_horizontal),
                bottom = paddingVals.calculateBottomPadding()
            )
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Runs after contentPadding is set just above, so screens see start and end
                // margins from R.dimen.margin_horizontal and the scaffold's bottom padding, with
                // top padding left at zero; the start destination comes from the state.
                NavHost(
                    navController = mainAppState.navController,
                    startDestination = mainAppState.startRoute
                ) {
                    // Groups every onboarding destination under one nested graph; entering
                    // OnBoardingNavGraph.route shows WelcomeScreen first.
                    navigation(
                        route = OnBoardingNavGraph.route,
                        startDestination = WelcomeScreen.route
                    ){
                        // Each destination calls its factory with the shared state and invokes the
                        // returned lambda with the destination's receiver scope and back stack
                        // entry; only routes that declare arguments, like this one, get typed
                        // arguments parsed into that entry.
                        composable(
                            route = WaitlistScreen.route,
                            arguments = WaitlistScreen.arguments
                        ) {
                            // The factory is called again each time this destination's content
                            // composes.
                            WaitlistComposable(mainAppState)(this, it)
                        }
                        composable(
                            route = WelcomeScreen.route,
                        ) {
                            // The welcome route uses ComposableWelcomeRoute2;
                            // ComposableWelcomeRoute is bound to NewPasswordScreen further down.
                            ComposableWelcomeRoute2(mainAppState)(this, it)
                        }
                        composable(
                            route = RegisterUserScreen.route,
                            arguments = RegisterUserScreen.arguments,
                        ) {
                            // RegisterUserScreen declares arguments, so values passed in its route
                            // reach this factory through the back stack entry.
                            SignUpScreenContent2(mainAppState)(this, it)
                        }

                        composable(
                            route = RegisterPasswordScreen.route
                        ) {
                            // RegisterPasswordScreen declares no arguments, so anything this
                            // screen needs from earlier steps must come through the shared state.
                            SignUpScreenWithLink(mainAppState)(this, it)
                        }

                        composable(
                            route = ResetPasswordScreen.route,
                        ) {
                            // The reset password route renders EmailRequestScreenRoute.
                            EmailRequestScreenRoute(mainAppState)(this, it)
                        }

                        composable(
                            route = RegisterAddressScreen.route
                        ) {
                            // RegisterAddressScreen renders SignUpScreenContent3.
                            SignUpScreenContent3(mainAppState)(this, it)
                        }
                        composable(
                            route = TermsConditionsScreen.route
                        ) {
                            // TermsConditionsScreen renders SignUpScreenContent, the factory
                            // without a numeric suffix.
                            SignUpScreenContent(mainAppState)(this, it)
                        }
                        composable(
                            route = ReferredCodeScreen.route
                        ) {
                            // ReferredCodeScreen renders ReferredCodeComposable.
                            ReferredCodeComposable(mainAppState)(this, it)
                        }
                        composable(
                            route = LimitedSeatingsScreen.route,
                        ) {
                            // LimitedSeatingsScreen renders ReferralScreenComposable, while
                            // AccountCreatedScreen below renders the separate ReferralScreenRoute.
                            ReferralScreenComposable(mainAppState)(this, it)
                        }
                        composable(
                            route = WaitlistSuccessScreen.route,
                        ) {
                            // WaitlistSuccessScreen renders WaitlistScreenContent, distinct from
                            // WaitlistComposable used for WaitlistScreen.
                            WaitlistScreenContent(mainAppState)(this, it)
                        }
                        composable(
                            route = WaitlistInvitedScreen.route,
                        ) {
                            // WaitlistInvitedScreen renders RegisterScreenComposable.
                            RegisterScreenComposable(mainAppState)(this, it)
                        }
                        composable(
                            route = EmailVerificationScreen.route,
                            arguments = EmailVerificationScreen.arguments,
                        ) {
                            // EmailVerificationScreen declares arguments, so values passed in its
                            // route reach this factory through the back stack entry.
                            VerifyScreenComposable(mainAppState)(this, it)
                        }
                        composable(
                            route = NewPasswordScreen.route,
                            arguments = NewPasswordScreen.arguments
                        ) {
                            // NewPasswordScreen renders ComposableWelcomeRoute, not a
                            // password-named factory, and receives its declared arguments through
                            // the entry.
                            ComposableWelcomeRoute(mainAppState)(this, it)
                        }
                        composable(
                            route = SignInScreen.route,
                            arguments = SignInScreen.arguments,
                        ) {
                            // SignInScreen declares arguments, so it can be reached with values
                            // already filled in from the route.
                            SignInScreenContent(mainAppState)(this, it)
                        }
                        composable(
                            route = ResetPasswordSuccessScreen.route,
                        ) {
                            // ResetPasswordSuccessScreen renders ResetPasswordSuccessContent.
                            ResetPasswordSuccessContent(mainAppState)(this, it)
                        }
                        composable(
                            route = AccountCreatedScreen.route,
                        ) {
                            // AccountCreatedScreen renders ReferralScreenRoute.
                            ReferralScreenRoute(mainAppState)(this, it)
                        }
                        composable(
                            route = EnableBiometricScreen.route,
                        ) {
                            // EnableBiometricScreen renders ConfirmContent.
                            ConfirmContent(mainAppState)(this, it)
                        }
                        composable(
                            route = SelectSubscriptionScreen.route,
                        ) {
                            // SelectSubscriptionScreen is the last destination in the nested graph
                            // and renders SelectSubscriptionComposable.
                            SelectSubscriptionComposable(mainAppState)(this, it)
                        }
                    }
                }

                // The host sits at the bottom centre, padded 16 dp horizontally and then lifted by
                // the navigation bar inset; its slot ignores the host's own snackBarData and shows
                // ErrorBanner with mainAppState.snackBarData, showing nothing while that field is
                // null.
                SnackbarHost(
                    hostState = mainAppState.snackBarHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 16.dp)
                        .navigationBarsPadding()
                        .snackbarPlacement()
                ) { snackBarData ->
                    (mainAppState.snackBarData)?.let { message -> ErrorBanner(message) }
                }
            }
        }
    )
}
