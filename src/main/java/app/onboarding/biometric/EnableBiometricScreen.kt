/*
 * Shows the onboarding step that offers biometric unlock and sends its outcome back to the caller.
 * EnableBiometricScreen connects an EnableBiometricViewModel to the stateless
 * EnableBiometricContent. It reads the view model's UI state and its event flow, passes view-model
 * actions down as button and dialog callbacks, and writes the state directly to close the
 * not-enrolled dialog. Navigation happens only once isEnabled stops being null, and an
 * OpenSettings event launches the system security settings before the event is reset. Each resume
 * of the screen records a screen view.
 */
package app.onboarding.biometric

import com.devcycle.sdk.android.api.trackScreenView
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.TextButton
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel
import app.ui.LogoSpacer
import kotlinx.coroutines.launch
import modifiers.bottomSection

/**
 * The view model defaults to the one Hilt provides. The parameter named modifier holds padding
 * values, not a Modifier, and is passed on to the content's Surface.
 */
@Composable
fun EnableBiometricScreen(
    viewModel: EnableBiometricViewModel = hiltViewModel(),
    onEnableBiometric: () -> Unit,
    onSkipForNow: () -> Unit,
    modifier: PaddingValues = PaddingValues(),
) {
    // The delegate reads the current uiState on each recomposition, so the effect key and the
    // callbacks below use the latest flags.
    val state by rememberUpdatedState(viewModel.uiState)
    // This value is null until the flow emits, so the event effect first runs with no event.
    val eventState by viewModel.eventsFlow.collectAsState(initial = null)

    val context = LocalContext.current
    // check if we're good to go to next screen
    LaunchedEffect(key1 = state.isEnabled) {
        // isEnabled has three states. Null keeps the user on this screen, true calls
        // onEnableBiometric and false calls onSkipForNow. For example, a change from null to false
        // navigates as a skip.
        state.isEnabled?.let {
            if (it) onEnableBiometric()
            else onSkipForNow()
        }
    }

    // open the system security settings when requested, then clear the event
    LaunchedEffect(key1 = eventState) {
        if (eventState == EnableBiometricEvent.OpenSettings)
            context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))

        // The reset is launched in viewModelScope, so it is not cancelled when eventState changes
        // again or the screen leaves composition. It runs for every key value, including the
        // initial null.
        viewModel.viewModelScope.launch {
            viewModel.resetEventSuspend()()
        }
    }

    // The view-model methods are called here during composition, and the functions they return
    // become the enable and skip click handlers.
    EnableBiometricContent(
        state,
        onEnableBiometric = viewModel.onEnableBiometricSuspend(),
        onSkipForNow = viewModel.skipForNowSuspend(),
        openSettings = {
            with(viewModel) {
                viewModelScope.launch {
                    openSecuritySettingsSuspend()()
                }
                // The dialog is hidden right after the launch, without waiting for the settings
                // coroutine to finish.
                _uiState.value = uiState.copy(
                    showNotEnrolledDialog = false
                )
            }

        },
        hideDialog = { viewModel._uiState.value = viewModel.uiState.copy(showNotEnrolledDialog = false) },
        modifier = modifier
    )

    // This fires on every ON_RESUME, so returning from the security settings records another view.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME)
            viewModel.sessionStore.trackScreenView("SecurityScreen")
    }
}

@Composable
fun EnableBiometricContent(
    uiState: EnableBiometricUIState,
    onEnableBiometric: () -> Unit,
    onSkipForNow: () -> Unit,
    openSettings: () -> Unit,
    hideDialog: () -> Unit,
    modifier: PaddingValues = PaddingValues()
) {
    // The caller's padding values are applied inside a Surface that fills the available space.
    Surface(modifier = Modifier.fillMaxSize().padding(modifier)) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = R.drawable.logo), "", modifier = Modifier
            )

            LogoSpacer()

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_unlock_biometric), ""
                )

                Text(
                    stringResource(id = R.string.biometric_authentication),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.h2
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    stringResource(id = R.string.biometric_authentication_details),
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(44.dp))

            }

            Column(
                modifier = Modifier.bottomSection(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Enable button shows its loading state while isProcessing is true.
                LabeledButton(
                    modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
                    text = stringResource(id = R.string.enable),
                    isLoading = uiState.isProcessing,
                    onClick = { onEnableBiometric() }
                )
                TextButton(
                    modifier = Modifier,
                    text = stringResource(id = R.string.skip_for_now),
                    onClick = { onSkipForNow() }
                )
            }

            // The dialog is always composed, and its visibility follows showNotEnrolledDialog.
            // isCancelable is false; onDismiss hides the dialog and onConfirm opens settings.
            ConfirmDialog(
                title = stringResource(R.string.enable_biometric),
                message = stringResource(R.string.enroll_fingerprint_messsage),
                confirmText = stringResource(R.string.open_settings),
                dismissText = stringResource(R.string.cancel_button),
                isCancelable = false,
                show = uiState.showNotEnrolledDialog,
                onDismiss = hideDialog,
                onConfirm = openSettings,
            )

        }
    }
}
