/*
 * Builds the root screen from MainViewState. It re-applies the status bar color after every
 * recomposition. It can show the force-update dialog, the session-expired dialog and the custom
 * splash ad dialog, each on its own flag, so several can be open at once. Then it picks the logged
 * or unlogged app tree. Each button's callback sends an event to the activity's view model, and
 * the changed state redraws this tree.
 */
package com.talvelin.app.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.talvelin.app.R
import com.talvelin.app.presentation.logged.LoggedMainApp
import app.unlogged.UnLoggedMainApp
import app.home.MainViewState
import app.ui.CardDialog
import app.ui.ConfirmDialog

@Composable
internal fun MainContentComposable(
    state: State<MainViewState>,
    activity: MainActivity
) {
    val systemUiController = rememberSystemUiController()
    // Keying on the controller keeps one action object across recompositions.
    val locationPermissionAction = remember(systemUiController) {
        LocationPermissionAction(
            stateHolder = systemUiController
        )
    }
    // SideEffect runs after every successful recomposition, so the status bar goes back to Snow
    // each time.
    SideEffect(locationPermissionAction)

    // The dialog shows only when the value is exactly false. A dismiss request does nothing, so
    // the dialog stays open.
    if (state.value.isSupportedVersion == false) ConfirmDialog(
        title = stringResource(R.string.force_update_dialog_title),
        message = stringResource(R.string.force_update_dialog_message),
        confirmText = stringResource(R.string.force_update_dialog_button),
        singleButton = true,
        isCancelable = true,
        onDismissRequest = NoOpAction,
        onConfirm = ForceUpdateAction(
            activity = activity
        )
    )
    // When the state carries no alert message, the dialog falls back to the string resource.
    // Confirming sends LogOut, which clears sessionExpired and closes this dialog.
    if (state.value.sessionExpired) ConfirmDialog(
        message = state.value.expiredSessionAlertMessage
            ?: stringResource(R.string.session_expired),
        confirmText = stringResource(R.string.ok),
        singleButton = true,
        isCancelable = true,
        onDismissRequest = EmptyCallback,
        onConfirm = DismissSessionDialogAction(
            activity = activity
        )
    )
    // With back press and outside taps disabled, this dialog goes away only when the ad's dismiss
    // sends DismissNativeSplash and customSplashAd becomes null.
    state.value.customSplashAd?.let {
        CardDialog(
            onDismissRequest = UnitAction,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            AdContentComposable(
                ad = it,
                state = state,
                activity = activity
            )
        }
    }

    // In the logged tree, the back action sends LogOut. In the unlogged tree, tapping log in sends
    // LogIn, and that flips this branch.
    if (state.value.isLogged) LoggedMainApp(
        onBackAction = OpenMenuAction(
            activity = activity
        ),
        startDestination = state.value.startDestination
    )
    else UnLoggedMainApp(
        onLogInTapped = RefreshAction(
            activity = activity
        )
    )
}
