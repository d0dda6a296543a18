package app.unlogged

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.navigation.NavRoute.OnBoardingNavGraph
import app.ui.SnackbarMessage
import d1.b5_2
import d1.f6_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import n5.w_2
import s0.c1_2
import s0.m1_2

/**
 * Holds the UI state for the signed-out flow. The snackbar fields are Compose state, so
 * composables that read them recompose when they change.
 */
class UnLoggedMainAppState internal constructor(
    val scaffoldState: b5_2,
    val navController: w_2,
    val snackbarHostState: f6_2,
    val scope: CoroutineScope
) {

    companion object {
        private const val EMPTY_TEXT = ""
    }

    private var snackBarData: SnackbarMessage? = null

    val snackBarVisible = mutableStateOf(false)
    val snackBarText = mutableStateOf(EMPTY_TEXT)
    val snackBarDismissible = mutableStateOf(true)
    val snackBarIndefinite = mutableStateOf(false)
    val navigateBackAction = mutableStateOf<() -> Unit>( navController::v )
    val bottomSheetOpen = mutableStateOf(false)

    val startRoute = OnBoardingNavGraph.route

    var contentPadding: c1_2 = androidx.compose.foundation.layout.e_2.a(0.0f, 3)

    var snackBarContent: @Composable m1_2.() -> Unit = ComposableSingletons.topBarLambda
        private set

    var onSnackBarDismissed: () -> Unit = {}

    /**
     * Hides the snackbar and clears its text. Dismissible is left false, unlike its initial true.
     */
    fun resetSnackBarState() {
        snackBarVisible.value = false
        snackBarDismissible.value = false
        snackBarText.value = EMPTY_TEXT
    }

    fun navigateToRouteWithOptions(
        route: String,
        popUpToRoute: String? = null,
        restoreState: Boolean = true
    ) {
        // Navigating always clears any visible snackbar and swaps its content lambda before the
        // route changes.
        resetSnackBarState()
        snackBarContent = ComposableSingletons.bottomBarLambda
        navController.q(route, NavigationOptions(popUpToRoute, restoreState, false))
    }

    fun navigateToRouteSimple(
        route: String,
    ) {
        resetSnackBarState()
        snackBarContent = ComposableSingletons.bottomBarLambda
        navController.w(route, false, false)
    }

    fun showSnackBar(data: SnackbarMessage) {
        snackBarData = data
        // The coroutine reads snackBarData only when it runs, so a second call made before then
        // shows the newer message.
        scope.launch {
            snackBarData?.let {
                snackbarHostState.a(it.message, null, it.duration)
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
        // A null text is shown as empty.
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
