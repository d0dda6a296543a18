/*
 * Renders the account security settings list and connects its rows to the view model.
 * SecurityScreen reads the view model's UI state and one-shot effect. It forwards each user action
 * first to the view model and then to the caller's callback, and it tags and tracks the page on
 * every resume. SecurityScreenContent is stateless: it draws a change password row, a biometric
 * checkbox on newer Android versions, a remove account row, a confirmation dialog driven by
 * showNotEnrolledDialog, and a loading text while processing.
 */
package app.security

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.ArrowListItem
import app.ui.ConfirmDialog
import androidx.compose.material.Divider
import app.ui.LabeledCheckbox
import app.ui.LifecycleEventEffect
import app.ui.LoadingText
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.security.SecurityViewModel
import kotlinx.coroutines.launch

/**
 * SecurityScreen is parent of security settings related functionality
 *
 * @param viewModel [SecurityViewModel]
 * @param onChangePassword called after the change password item was selected
 * @param innerPadding padding applied to the top and bottom of the content
 */
@Composable
fun SecurityScreen(
    viewModel: SecurityViewModel = hiltViewModel(),
    onChangePassword: () -> Unit,
    onRemoveAccount: () -> Unit = {},
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    // rememberUpdatedState keeps the latest uiState reference across recompositions, and that
    // value is handed unchanged to SecurityScreenContent.
    val uiState by rememberUpdatedState(viewModel.uiState)
    // The effect is collected as Compose state, so each new value restarts the LaunchedEffect
    // keyed on it.
    val effect by viewModel.effect.collectAsState()
    val context = LocalContext.current

    // Opens the system security settings when the view model asks for it
    LaunchedEffect(effect) {
        // Only this effect value starts the settings activity; any other value only reaches the
        // reset call below.
        if (effect == ReservationItemRow.ChangePlanErrorDialog) {
            context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
        // This runs after every effect change, whether or not the settings activity was started.
        viewModel.launchResetEventCoroutine()
    }

    // Each action lambda calls the view model before the caller's callback, so view model work
    // starts before any navigation the caller performs.
    SecurityScreenContent(
        uiState,
        onChangePassword = {
            viewModel.onChangePassword()
            onChangePassword()
        },
        onRemoveAccount = {
            viewModel.onRemoveAccount()
            onRemoveAccount()
        },
        onCheckedChange = viewModel::toggleBiometricFlag,
        openSettings = {
            viewModel.viewModelScope.launch {
                // This is launched in the view model's scope rather than a composition scope, so
                // it is not cancelled when this composable leaves the composition.
                viewModel.launchOpenSecuritySettingsCoroutine()
            }
            viewModel.uiState = viewModel.uiState.copy(showNotEnrolledDialog = false)
        },
        hideDialog = viewModel::hideEnrolBiometricDialog,
        innerPadding
    )

    // Only ON_RESUME is handled, so every return to this screen tags the page and tracks a screen
    // view again.
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Any Throwable from page tagging is logged and swallowed, so screen view tracking
                // on the following line still runs.
                try {
                    SDK.tagPage("Account/Security")
                } catch (e: Throwable) {
                    Log.e("BraveMexService", "Unable to tag page", e)
                }
                viewModel.sessionManager.trackScreenView("SecurityScreen")
            }
            else -> {}
        }
    }
}

/**
 * Stateless content of the security screen
 */
@Composable
fun SecurityScreenContent(
    uiState: SecurityScreenUIState,
    onChangePassword: () -> Unit,
    onRemoveAccount: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    openSettings: () -> Unit,
    hideDialog: () -> Unit,
    innerPadding: PaddingValues
) {
    // Only the caller's top and bottom insets are applied; the start and end values in
    // innerPadding are ignored.
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = innerPadding.calculateTopPadding(),
                bottom = innerPadding.calculateBottomPadding()
            )
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            Column {
                ArrowListItem(
                    icon = painterResource(R.drawable.ic_key),
                    text = stringResource(R.string.change_password),
                    onClick = onChangePassword
                )
                Divider()
                // The biometric row and its divider appear only above API 27 (O_MR1), which means
                // Android 9 and later.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    // A null isBiometricEnabled is shown as an unchecked box.
                    LabeledCheckbox(
                        text = stringResource(R.string.biometric_authentication),
                        icon = painterResource(R.drawable.ic_unlock_biometric),
                        checked = uiState.isBiometricEnabled ?: false,
                        onCheckedChange = onCheckedChange
                    )

                    Divider()
                }
                ArrowListItem(
                    icon = painterResource(R.drawable.ic_trash),
                    text = stringResource(R.string.remove_account),
                    onClick = onRemoveAccount
                )
            }
        }
        // The dialog's visibility comes from showNotEnrolledDialog. Confirming calls openSettings,
        // which also clears that flag, and dismissing calls hideDialog.
        ConfirmDialog(
            stringResource(R.string.enable_biometric),
            stringResource(R.string.enroll_fingerprint_messsage),
            stringResource(R.string.open_settings),
            stringResource(R.string.cancel_button),
            isCancelable = false,
            show = uiState.showNotEnrolledDialog,
            onDismiss = hideDialog,
            onConfirm = openSettings
        )
        // LoadingText is placed last in the Surface, after the list and dialog, and only while
        // processing is true.
        if (uiState.processing)
            LoadingText()
    }
}
