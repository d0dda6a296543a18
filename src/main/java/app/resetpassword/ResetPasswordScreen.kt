/*
 * Runs the password-recovery request screen by tying ResetPasswordViewModel's uiState to a
 * stateless form. Typing updates email and recomputes buttonEnabled, and pressing continue sets
 * processing and calls requestResetPassword, which later sets onEmailRequested to true. A
 * LaunchedEffect keyed on that flag passes the email to the caller's callback once and then clears
 * the flag. ResetPasswordContent only reads the state it is given and forwards events upward. Each
 * resume tags the page and records a screen view.
 */
package app.resetpassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.injection.ContentType
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.TextFieldWithIcons
import modifiers.bottomButton as actionButton
import app.theme.ThemeColors
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import com.bravemex.core.SDK
import com.devcycle.sdk.android.api.trackScreenView
import app.util.isValidEmail
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.resetpassword.ResetPasswordViewModel

@Composable
fun RequestResetPasswordScreen(model: ResetPasswordViewModel = hiltViewModel(), onRequestResetPassword: (email: String) -> Unit, innerPadding: PaddingValues = PaddingValues(0.dp)) {
    // The effect below restarts only when the flag changes, so this wrapper makes it call the
    // latest callback lambda instead of the one captured at first composition.
    val currentOnRequestResetPassword by rememberUpdatedState(onRequestResetPassword)

    // The flag is reset to false right after the callback, so a later request that sets it back to
    // true changes the key again and fires the callback again; the run started by the reset to
    // false does nothing.
    LaunchedEffect(key1 = model.uiState.onEmailRequested) {
        if (model.uiState.onEmailRequested) {
            currentOnRequestResetPassword(model.uiState.email)
            model.setState(
                newState = model.uiState.copy(
                    onEmailRequested = false
                )
            )
        }
    }

    // Every keystroke rebuilds the state, and buttonEnabled comes from isValidEmail on the new
    // text, so the button follows the email's validity as the user types.
    ResetPasswordContent(
        uiState = model.uiState,
        onEmailChange = { email ->
            model.setState(
                newState = model.uiState.copy(
                    email = email,
                    buttonEnabled = email.isValidEmail()
                )
            )
        },
        onRequestResetPassword = {
            model.setState(newState = model.uiState.copy(processing = true))
            model.requestResetPassword()
        },
        innerPadding = innerPadding
    )

    // ON_RESUME fires when the screen first appears and again on every return to it, so the
    // tagging and tracking repeat each time.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            SDK.tagPage("Password Recovery/Request")
            model.sessionStore.trackScreenView("ResetPasswordScreen")
        }
    }
}

/**
 * Stateless layout: it renders only uiState and reports edits and clicks through the two lambdas,
 * leaving all state changes to the caller.
 */
@Composable
fun ResetPasswordContent(uiState: ResetPasswordUIState, onEmailChange: (String) -> Unit, onRequestResetPassword: () -> Unit, innerPadding: PaddingValues) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // Passing LayoutDirection.Ltr fixes which side of innerPadding is read as start and end,
        // whatever the current layout direction is.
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
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty contentDescription means screen readers get no label for the logo.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "",
                alignment = Alignment.TopCenter
            )

            Spacer(modifier = Modifier.weight(1f))

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.password_recovery),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h2
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 32.dp),
                text = stringResource(id = R.string.email_to_recover),
                color = ThemeColors.SecondaryText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )

            // The field shows uiState.email and sends every change to onEmailChange, so its text
            // only changes once the caller writes it back into the state.
            TextFieldWithIcons(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .testTag("lr-hide"),
                value = uiState.email,
                onValueChange = onEmailChange,
                placeholder = stringResource(id = R.string.request_reset_password_mail_hint),
                leadingIcon = painterResource(id = R.drawable.ic_mail)
            )

            Spacer(modifier = Modifier.weight(1f))

            // processing is set to true on click and only cleared by requestResetPassword, so the
            // loading indicator covers the whole request.
            LabeledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .actionButton(),
                text = stringResource(id = R.string.continue_button),
                isLoading = uiState.processing,
                onClick = onRequestResetPassword,
                enabled = uiState.buttonEnabled
            )
        }
    }
}
