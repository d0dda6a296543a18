/*
 * Holds the scaffold, navigation and snackbar state for screens that start at
 * OnBoardingNavGraph.route. There are two snackbar paths: showSnackBarData shows a message through
 * the SnackbarHostState in a coroutine, while showSnackBarMessage and showSnackBarDefault only set
 * Compose state values. Both navigation methods clear that state and switch snackBarContent to the
 * bottom-bar lambda before they navigate.
 */
package app.unlogged

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.nav.args.Screen.OnBoardingNavGraph
import app.ui.SnackbarMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.NavigateOptionsAction

class UnLoggedMainAppState internal constructor(
    val scaffoldState: ScaffoldState,
    val navController: NavHostController,
    val snackBarHostState: SnackbarHostState,
    val coroutineScope: CoroutineScope
) {

    companion object {
        private const val EMPTY_TEXT = ""
    }

    var snackBarData: SnackbarMessage? = null

    /**
     * These are Compose state holders, so composables that read them recompose when their values
     * change.
     */
    val snackBarVisible = mutableStateOf(false)
    val snackBarText = mutableStateOf(EMPTY_TEXT)
    val snackBarDismissible = mutableStateOf(true)
    val snackBarIndefinite = mutableStateOf(false)
    /**
     * By default going back pops the nav back stack, and callers can replace this lambda.
     */
    val navigateBackAction = mutableStateOf<() -> Unit>({ navController.popBackStack() })
    val bottomSheetOpen = mutableStateOf(false)

    val startRoute = OnBoardingNavGraph.route

    var contentPadding: PaddingValues = PaddingValues(0.dp)

    var snackBarContent: @Composable RowScope.() -> Unit = ComposableSingletons.topBarLambda

    var onSnackBarDismissed: () -> Unit = {}

    /**
     * Leaves snackBarIndefinite unchanged and sets dismissible to false, which differs from its
     * initial value of true.
     */
    fun resetSnackBarState() {
        snackBarVisible.value = false
        snackBarDismissible.value = false
        snackBarText.value = EMPTY_TEXT
    }

    fun navigateToRouteWithOptions(
        route: String,
        popUpTo: String? = null,
        restoreState: Boolean = true
    ) {
        resetSnackBarState()
        snackBarContent = ComposableSingletons.bottomBarLambda
        navController.navigate(route, NavigateOptionsAction(popUpTo, restoreState, false))
    }

    fun navigateToRouteSimple(
        route: String,
    ) {
        resetSnackBarState()
        snackBarContent = ComposableSingletons.bottomBarLambda
        navController.navigate(route)
    }

    /**
     * The coroutine reads the snackBarData field when it runs, so a second call made before then
     * shows the newer message. showSnackbar suspends until the message is dismissed or times out.
     */
    fun showSnackBarData(data: SnackbarMessage) {
        snackBarData = data
        coroutineScope.launch {
            snackBarData?.let {
                snackBarHostState.showSnackbar(it.message, null, it.duration)
            }
        }
    }

    fun showSnackBarMessage(
        text: String?,
        dismissible: Boolean,
        indefinite: Boolean
    ) {
        snackBarVisible.value = true
        snackBarDismissible.value = dismissible
        // A null text becomes the empty string, so the state never holds null.
        snackBarText.value = text ?: EMPTY_TEXT
        snackBarIndefinite.value = indefinite
    }

    fun showSnackBarDefault(
        text: String? = null
    ) {
        showSnackBarMessage(
            text = text,
            dismissible = true,
            indefinite = false
        )
    }
}
