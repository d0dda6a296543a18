/*
 * Shows the set-new-password form and connects it to NewPasswordViewModel. NewPasswordScreen
 * passes the model's uiState and its change and submit handlers to the stateless
 * NewPasswordContent. It also watches passwordUpdated so that onNewPassword is called once.
 * NewPasswordContent draws the fields, the requirement checklist and the continue button from that
 * state alone. On every resume the screen tags the page and records a screen view.
 */
package app.newpassword

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.devcycle.sdk.android.api.trackScreenView
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.newpassword.NewPasswordViewModel
import androidx.compose.foundation.layout.Spacer as ComposeLayout
import modifiers.bottomButton
import app.ui.TitleText
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.PasswordField
import app.ui.RequirementItem

/**
 * The model defaults to the instance Hilt supplies for the nearest ViewModel owner. innerPadding
 * defaults to zero, so callers that have no insets can leave it out.
 */
@Composable
fun NewPasswordScreen(
    model: NewPasswordViewModel = hiltViewModel(),
    onNewPassword: () -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Reading the callback through rememberUpdatedState lets the effect below call the newest
    // onNewPassword, even though the effect does not restart when the caller passes a different
    // lambda.
    val currentOnNewPassword by rememberUpdatedState(onNewPassword)
    // The effect is keyed on passwordUpdated, so it reruns whenever the flag changes. When the
    // flag becomes true, the callback fires and the flag is reset to false. That write relaunches
    // the effect with false, which does nothing. It also means that entering composition again
    // cannot repeat the navigation with a flag that is still true.
    LaunchedEffect(model.uiState.passwordUpdated) {
        if (model.uiState.passwordUpdated) {
            currentOnNewPassword()
            model.uiState = model.uiState.copy(passwordUpdated = false)
        }
    }

    // Method references pass the model's handlers straight through, and the content never touches
    // the model itself.
    NewPasswordContent(
        uiState = model.uiState,
        onPasswordChange = model::onPasswordChange,
        onPasswordRepeatChange = model::onPasswordRepeatChange,
        onNewPassword = model::onNewPassword,
        innerPadding = innerPadding
    )
    // This runs on each ON_RESUME, so returning from the background or from another screen counts
    // again. The SDK call is wrapped, so a Throwable from it is only logged and the screen-view
    // tracking after it still runs.
    LifecycleEventEffect(
        onEvent = { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                try {
                    SDK.tagPage("Password Recovery/Reset")
                } catch (e: Throwable) {
                    Log.e("BraveMexService", "Unable to tag page", e)
                }
                model.sessionStore.trackScreenView("NewPasswordScreen")
            }
        })
}


/**
 * Everything shown comes from uiState and every input goes out through the callbacks, so this can
 * be driven with any fixed NewPasswordUIState.
 */
@Composable
fun NewPasswordContent(
    uiState: NewPasswordUIState,
    onPasswordChange: (String) -> Unit,
    onPasswordRepeatChange: (String) -> Unit,
    onNewPassword: () -> Unit,
    innerPadding: PaddingValues
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {

        // innerPadding is resolved with a fixed LayoutDirection.Ltr rather than the current
        // direction. The padding is applied before verticalScroll, so the scrolling area sits
        // inside the insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = innerPadding.calculateBottomPadding()
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                painter = painterResource(R.drawable.logo),
                contentDescription = ""
            )
            ComposeLayout(Modifier.weight(1f))
            TitleText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.password_recovery),
                style = MaterialTheme.typography.displayMedium,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = stringResource(R.string.request_reset_new_password_hint),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )

            // New Password Field
            PasswordField(
                modifier = Modifier
                    .padding(top = 32.dp),
                value = uiState.password,
                onValueChange = onPasswordChange,
                label = stringResource(R.string.new_password),
                isError = uiState.error != null
            )

            // Confirm Password Field
            val repeatSupportingText = when (uiState.error) {
                // Only a mismatch has its own message, and any other PasswordError falls to the
                // generic unexpected-error text. No error maps to the empty string. Both fields
                // show the error state for any error, but only the repeat field explains it.
                null -> ""
                PasswordError.PASSWORD_NOT_MATCH -> stringResource(R.string.sign_up_password_not_identical_error)
                else -> stringResource(R.string.unexpected_error)
            }
            PasswordField(
                modifier = Modifier
                    .padding(top = 16.dp),
                value = uiState.passwordRepeat,
                onValueChange = onPasswordRepeatChange,
                label = stringResource(R.string.request_reset_new_password_confirmation_hint),
                supportingText = repeatSupportingText,
                isError = uiState.error != null
            )

            Text(
                modifier = Modifier
                    .padding(top = 12.dp),
                text = stringResource(R.string.password_must)
            )

            // The checklist ticks come from precomputed flags in uiState and no rule is evaluated
            // here, so changing a rule means changing whatever sets these flags.
            RequirementItem(
                modifier = Modifier,
                text = stringResource(R.string.character_minimum),
                checked = uiState.characterMinimum
            )

            RequirementItem(
                modifier = Modifier,
                text = stringResource(R.string.uppercase_letter),
                checked = uiState.upperCaseLetter
            )

            RequirementItem(
                modifier = Modifier,
                text = stringResource(R.string.number),
                checked = uiState.number
            )

            RequirementItem(
                modifier = Modifier,
                text = stringResource(R.string.specialCharacter),
                checked = uiState.specialCharacter
            )

            // The button's enabled and loading states are also read from uiState, so this
            // composable does not decide whether submitting is allowed; the click calls the
            // onNewPassword passed in.
            ComposeLayout(Modifier.weight(1f))

            // Continue Button
            LabeledButton(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .bottomButton()
                    .fillMaxWidth(),
                text = stringResource(R.string.continue_button),
                isLoading = uiState.processing,
                onClick = onNewPassword,
                enabled = uiState.buttonEnabled
            )

        }
    }
}
