/*
 * Holds the shared UI state of the logged-in screens as Compose mutable states, next to the
 * navigation, snackbar and scroll holders it is given. Navigation entry points call resetState
 * before navigating, which hides the bars and the FAB and clears the route and scroll offset. A
 * later updateScaffoldState call then sets what the shown screen needs. The nested-scroll listener
 * feeds the overscroll flag through a callback installed at construction, and
 * rememberLoggedMainAppState keeps one instance across recompositions.
 */
package state

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.compose.effects.OffsetTrackingNestedScroll
import app.nav.args.Screen
import app.ui.SnackbarMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Responsible for managing application wide state
 */
class LoggedMainAppState(
    val scaffoldState: ScaffoldState,
    val navController: NavHostController,
    val snackbarHostState: SnackbarHostState,
    val scope: CoroutineScope,
    val nestedScrollListener: OffsetTrackingNestedScroll
) {

    /**
     * Written only by the onDelta callback installed below, and cleared by resetState.
     */
    val isOverscrolled = mutableStateOf(false)
    /**
     * The latest message given to showSnackBar; the launched coroutine reads it from here.
     */
    var snackbarData: SnackbarMessage? = null
    /**
     * Each updateScaffoldState sets this true and resetState sets it false.
     */
    val isVisible = mutableStateOf(false)
    val isSearchVisible = mutableStateOf(false)

    /**
     * Null at start, "" after resetState, and after updateScaffoldState the current destination's
     * route, which may be null.
     */
    val currentRoute = mutableStateOf<String?>(null)
    val isNavVisible = mutableStateOf(true)
    val isNavBarHidden = mutableStateOf(false)
    /**
     * Defaults to navigateUp; held as state so that readers recompose when a different action is
     * stored.
     */
    val onBackAction = mutableStateOf<() -> Unit>({ navController.navigateUp() })

    init {
        // state that is created but never read
        mutableStateOf(false)
    }

    val isTopBarHidden = mutableStateOf(false)
    val isFabVisible = mutableStateOf(false)

    val appScheme = Screen.MoviesNavGraph.route


    /**
     * Default for onDismiss, so it can be invoked without a null check.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
    
    /**
     * PaddingValues cannot be changed, so both resetState and updateScaffoldState build a new
     * value from the old one.
     */
    var insets: PaddingValues = PaddingValues()
    var onDismiss: () -> Unit = NoOpAction

    /**
     * Any string is parsed as a URI; if no destination matches the deep link,
     * NavController.navigate throws IllegalArgumentException.
     */
    fun navigateToDeepLink(deepLink: String) {
        resetState()
        val request = NavDeepLinkRequest(uri = Uri.parse(deepLink), action = null, mimeType = null)
        navController.navigate(request, null, null)
    }

    /**
     * The dead zone is 5 in either direction: a delta.y of 3 leaves the flag false, and -7 sets it
     * true.
     */
    init {
        nestedScrollListener.onDelta = { delta ->
            isOverscrolled.value = delta.y > 5f || delta.y < -5f
        }
    }

    /**
     * Leaves isTopBarHidden, isNavBarHidden, isSearchVisible and the title as they are; only
     * updateScaffoldState changes those.
     */
    fun resetState() {
        isVisible.value = false
        isNavVisible.value = false
        isFabVisible.value = false
        currentRoute.value = ""
        isOverscrolled.value = false
        nestedScrollListener.offset = Offset.Zero
        Log.i("current:", nestedScrollListener.offset.toString())
        // Keeps start, end and bottom, and top falls back to 0: start 16, top 60, end 16, bottom
        // 48 becomes 16, 0, 16, 48.
        insets = PaddingValues(
            start = insets.calculateStartPadding(LayoutDirection.Ltr),
            end = insets.calculateEndPadding(LayoutDirection.Ltr),
            bottom = insets.calculateBottomPadding()
        )
    }

    fun navigateBack() {
        navController.popBackStack()
    }





    /**
     * Each call starts its own coroutine; showSnackbar suspends until the snackbar is dismissed,
     * and SnackbarHostState shows queued messages one after another.
     */
    fun showSnackBar(data: SnackbarMessage) {
        snackbarData = data
        scope.launch {
            snackbarData?.let {
                snackbarHostState.showSnackbar(
                    message = it.message,
                    duration = it.duration
                )
            }
        }
    }

    // What the top bar shows for the current screen.
    val topBarTitle = mutableStateOf("")
    val isBackButtonVisible = mutableStateOf(false)

    // The instance form the route classes call, under each of the names they use: a back button
    // means a pushed screen, so the bottom bar hides.
    fun updateScaffoldState(
        title: String? = null,
        pageTitle: String? = null,
        topTitle: String? = null,
        showBack: Boolean = false,
        showBackButton: Boolean = false,
        showSnack: Boolean = false,
        showTopBar: Boolean = true,
        shouldExpandedDockingBeVisible: Boolean = false,
        isFromSpecialScreen: Boolean = false,
    ) {
        // The nav bar hides if any back flag or isFromSpecialScreen is set. isNavBarHidden and
        // isFabVisible fall back to false here.
        updateScaffoldState(
            this,
            route = navController.currentDestination?.route,
            isNavVisible = !(showBack || showBackButton || isFromSpecialScreen),
            isTopBarHidden = !showTopBar,
        )
        // The first non-null title wins: null, "Movies", "Top" gives "Movies", and all null gives
        // "".
        topBarTitle.value = title ?: pageTitle ?: topTitle ?: ""
        isBackButtonVisible.value = showBack || showBackButton
    }

    fun setSearchVisible(isVisible: Boolean) {
        this.isSearchVisible.value = isVisible
    }

    /**
     * Stores the value in the previous entry before popping, so the screen returned to can read
     * it; with no previous entry, the value is dropped but the pop still happens.
     */
    fun setSavedStateValue(value: Any?, key: String) {
        navController.previousBackStackEntry?.savedStateHandle?.set(key, value)
        navigateBack()
    }

    companion object {
        fun navigateToRouteWithDefaults(
            appState: LoggedMainAppState,
            route: String,
            inclusive: Boolean = false,
            restoreState: Boolean = true
        ) {
            // inclusive maps onto popUpToStart, so true clears the back stack down to id 0 rather
            // than popping only the start route.
            navigateToRoute(appState, route, popUpToStart = inclusive, restoreState = restoreState)
        }
        /**
         * With popUpToRoute null, the stack is popped only when popUpToStart is true. Otherwise
         * the route is pushed single-top, and restoreState is passed through unchanged.
         */
        fun navigateToRoute(
            appState: LoggedMainAppState,
            route: String,
            popUpToStart: Boolean = false,
            restoreState: Boolean = true
        ) {
            appState.resetState()
            val options = NavigateOptionsAction(
                popUpToRoute = null,
                restoreState = restoreState,
                popUpToStart = popUpToStart
            )
            appState.navController.navigate(route, options)
        }

        /**
         * Sets every flag in one place, always making isVisible true, and fixes the top inset at
         * 60.dp while keeping the other three edges.
         */
        fun updateScaffoldState(
            appState: LoggedMainAppState,
            route: String? = null,
            isNavVisible: Boolean,
            isNavBarHidden: Boolean = false,
            isTopBarHidden: Boolean = false,
            isFabVisible: Boolean = false
        ) {
            appState.apply {
                this.isTopBarHidden.value = isTopBarHidden
                this.isVisible.value = true
                this.isNavVisible.value = isNavVisible
                this.currentRoute.value = route
                this.isNavBarHidden.value = isNavBarHidden
                this.isFabVisible.value = isFabVisible
                val currentBottom = insets.calculateBottomPadding()
                insets = PaddingValues(
                    start = insets.calculateStartPadding(LayoutDirection.Ltr),
                    end = insets.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = currentBottom,
                    top = 60.dp

                )
            }
        }

    }
}

/**
 * Remembers the app state, so it survives recomposition, and builds it anew when a holder changes.
 */
@Composable
fun rememberLoggedMainAppState(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    navController: NavHostController = rememberNavController(),
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    scope: CoroutineScope = rememberCoroutineScope(),
    nestedScrollListener: OffsetTrackingNestedScroll = remember { OffsetTrackingNestedScroll() }
) = remember(scaffoldState, navController, snackbarHostState, scope, nestedScrollListener) {
    // A new instance starts with fresh flags and installs its own onDelta callback on the
    // listener.
    LoggedMainAppState(scaffoldState, navController, snackbarHostState, scope, nestedScrollListener)
}
