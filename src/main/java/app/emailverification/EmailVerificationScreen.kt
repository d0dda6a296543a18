/*
 * Draws the password-recovery step where the user types the code sent by email, and connects it to
 * EmailVerificationViewModel. EmailVerificationScreen watches flags in the model's uiState and
 * turns each raised flag into a callback or snackbar. It then lowers the flag by writing a copied
 * state back to the model. EmailVerificationContent holds no state of its own: it renders the
 * logo, title, address, code field, continue button and resend text, and passes each user action
 * to the lambdas it is given. Each time the screen resumes, it tags the page with an SDK and
 * records a screen view through the model's session store.
 */
package app.emailverification

import com.devcycle.sdk.android.api.trackScreenView
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.Length
import app.ui.SnackbarMessage
import app.ui.TitleText
import app.ui.CodeInputField.codeTextField
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.forgotpassword.emailverification.EmailVerificationViewModel

@Composable
fun EmailVerificationScreen(
    onError: (SnackbarMessage) -> Unit,
    model: EmailVerificationViewModel = hiltViewModel(),
    onEmailVerified: (String, String) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Lets the effect below call the newest onEmailVerified lambda, since that effect is keyed
    // only on the flag and does not restart when the caller passes a different lambda.
    val currentOnEmailVerified by rememberUpdatedState(onEmailVerified)
    // When emailVerified turns true, the code and email go to the caller, then the flag is reset
    // so the callback fires once per verification. The reset restarts the effect, which then does
    // nothing because the flag is false.
    LaunchedEffect(model.uiState.emailVerified) {
        if (model.uiState.emailVerified) {
            currentOnEmailVerified(model.uiState.pinCode, model.email)
            model.uiState = model.uiState.copy(emailVerified = false)
        }
    }
    // Strings are resolved here during composition because stringResource is composable and cannot
    // be called inside the effect's coroutine.
    val emailSentTit = stringResource(R.string.email_sent_title)
    val email = stringResource(R.string.email_sent)
    val emailSendSnackbar = SnackbarMessage.SuccessMessage(email, emailSentTit)
    LaunchedEffect(model.uiState.emailSent) {
        if (model.uiState.emailSent) {
            onError(emailSendSnackbar)
            // Besides lowering emailSent, this also clears invalidPin.
            model.uiState = model.uiState.copy(invalidPin = false, emailSent = false)
        }
    }
    val error = stringResource(R.string.error)
    val unexpectedError = stringResource(R.string.unexpected_error)
    val errorSendSnackbar =
        SnackbarMessage.ErrorMessage(unexpectedError, error, SnackbarDuration.Short)
    // Same raise-then-reset pattern as above, here for a failed resend, shown as a short error
    // snackbar.
    LaunchedEffect(model.uiState.errorReSendEmail) {
        if (model.uiState.errorReSendEmail) {
            onError(errorSendSnackbar)
            model.uiState = model.uiState.copy(errorReSendEmail = false)
        }
    }
    val pin = stringResource(R.string.invalid_pin)
    val pinMsg = stringResource(R.string.invalid_pin_error_msg)
    val pinError = SnackbarMessage.ErrorMessage(pinMsg, pin, SnackbarDuration.Short)
    // Resetting invalidPin to false matters: a later rejection can only restart this effect if its
    // key changes, so without the reset a second wrong code would show no snackbar.
    LaunchedEffect(model.uiState.invalidPin) {
        if (model.uiState.invalidPin) {
            onError(pinError)
            model.uiState = model.uiState.copy(invalidPin = false)
        }
    }
    // The last two arguments are positional. Kotlin accepts them because every named argument
    // before them sits in its own position, so they bind to email and innerPadding.
    EmailVerificationContent(model.uiState,
        onEmailVerified = model::onEmailVerified,
        onPinChange = model::onPinChange,
        onClickText = model::resendEmail, model.email, innerPadding
    )
    // Acts only on ON_RESUME, so coming back to this screen from the background or another screen
    // sends both tracking calls again.
    LifecycleEventEffect { _: LifecycleOwner, event: Lifecycle.Event ->
        if (event === Lifecycle.Event.ON_RESUME) {
            // A failure in the tagging SDK is logged and swallowed, so the screen-view tracking
            // after it still runs.
            try {
                com.bravemex.core.SDK.tagPage("Password Recovery/Sent")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            model.sessionStore.trackScreenView("EmailVerificationScreen")
        }
    }
}

@Composable
fun EmailVerificationContent(
    uiState: EmailVerificationUIState,
    onEmailVerified: () -> Unit,
    onPinChange: (String) -> Unit,
    onClickText: () -> Unit,
    email: String,
    innerPadding: PaddingValues,
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        // Padding is computed with LayoutDirection.Ltr, so start and end always mean left and
        // right whatever the locale. Padding is applied before verticalScroll, so the insets stay
        // outside the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = innerPadding.calculateBottomPadding())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                alignment = Alignment.TopCenter
            )
            // Pairs with the spacer above the button; both have weight 1f, so they take equal
            // shares of any leftover height.
            Spacer(modifier = Modifier.weight(1f))
            TitleText(
                text = stringResource(R.string.recovery_email_sent),
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.displayMedium,
                textAlign = TextAlign.Center
            )
            // The description and the email sit on separate lines, and only the email span is
            // drawn in white.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.recovery_email_sent_description))
                    append("\n")
                    withStyle(SpanStyle(color = Color.White)) {
                        append(email)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 32.dp)
                    .testTag("lr-hide"),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )
            // The field is fixed at 6 characters and shows uiState.pinCode. Each edit goes to
            // onPinChange, so the typed text lives in the view model, not in this composable.
            codeTextField(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                length = Length.Num(6),
                value = uiState.pinCode,
                onValueChanged = onPinChange
            )
            Spacer(modifier = Modifier.weight(1f))
            // The click goes to model::onEmailVerified. Its outcome returns through the
            // emailVerified or invalidPin flags handled in EmailVerificationScreen.
            LabeledButton(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.continue_button),
                isLoading = uiState.processing,
                onClick = onEmailVerified,
                enabled = uiState.buttonEnabled
            )
            // The character offset that ClickableText passes to onClick is ignored, so a tap
            // anywhere on the text triggers a resend.
            ClickableText(
                text = AnnotatedString(stringResource(R.string.cant_see_the_email)),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .navigationBarsPadding(),
                style = MaterialTheme.typography.labelLarge,
                onClick = { onClickText() }
            )
        }
    }
}
