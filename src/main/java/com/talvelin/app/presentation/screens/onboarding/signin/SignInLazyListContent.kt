/*
 * Builds the sign-in screen as two lazy-list items: a logo, then a column that holds either the
 * returning-user content or the email/password form with optional social sign-in buttons and
 * links. The class is itself a function of LazyListScope, so an instance can be passed wherever a
 * LazyListScope lambda is expected, and each call adds both items again. Every shown value is read
 * from the single SignInUIState captured at construction. Every user action goes straight to one
 * of the constructor callbacks, so the screen changes only when the caller builds a new instance
 * with a new state.
 */
package com.talvelin.app.presentation.screens.onboarding.signin

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import app.ui.IconTextButton
import app.ui.LabeledButton
import app.ui.TextFieldWithIcons
import app.ui.PasswordField
import modifiers.asTextLink

/**
 * Holds no mutable state of its own: all fields are vals, so showing a different SignInUIState
 * needs a new instance.
 */
internal class SignInLazyListContent(
        private val paddingValues: PaddingValues,
        private val keyboardController: SoftwareKeyboardController?,
        private val state: SignInUIState,
        private val onContinueWithEmail: () -> Unit,
        private val onSignInClick: () -> Unit,
        private val onGoogleSignInClick: () -> Unit,
        private val onFacebookSignInClick: () -> Unit,
        private val onForgotPasswordClick: () -> Unit,
        private val onSignUpClick: () -> Unit,
        private val onRememberMeChanged: (Boolean) -> Unit,
        private val onEmailChanged: (String) -> Unit,
        private val onPasswordChanged: (String) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Adds the logo item first and the form item second; paddingValues is applied only to the
     * second item.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            SignInLogoItemContent(state = state)
        }
        scope.item {
            // Start and end insets are resolved with left-to-right direction whatever the current
            // layout direction is, and the top inset is not used here.
            Column(
                modifier = Modifier.padding(
                    start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                    end = paddingValues.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = paddingValues.calculateBottomPadding()
                )
            ) {
                Text(
                    text = stringResource(R.string.sign_in),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White,
                    style = MaterialTheme.typography.displayMedium
                )
                // The returning-user branch needs both stored details with biometrics enabled and
                // API level 28 or above; a null userBasicDetails makes the comparison false, so
                // the email form is shown.
                if (state.userBasicDetails?.isBiometricEnabled == true && Build.VERSION.SDK_INT > 27) {
                    ReturningUserContent(state, onContinueWithEmail, onRememberMeChanged)
                } else {
                    // value is read once per composition and decides two things: an empty email
                    // gives 32dp top padding and no password field, while one typed character
                    // gives 20dp and shows the password field.
                    val value = state.email
                    TextFieldWithIcons(
                        // Tagged so session replay masks the field
                        modifier = Modifier
                            .padding(top = if (value.isNotEmpty()) 20.dp else 32.dp)
                            .testTag("lr-hide"),
                        value = state.email,
                        onValueChange = onEmailChanged,
                        label = stringResource(R.string.request_reset_password_mail_hint),
                        leadingIcon = painterResource(R.drawable.ic_mail),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ),
                        isError = state.error != SignInStatus.Idle
                    )
                    if (value.isNotEmpty()) {
                        // Any status other than Idle marks both fields as errors, but the message
                        // appears only under the password field, and a null message becomes an
                        // empty string.
                        PasswordField(
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .testTag("lr-hide"),
                            value = state.password,
                            onValueChange = onPasswordChanged,
                            label = stringResource(R.string.password),
                            supportingText = state.errorMessage ?: "",
                            isError = state.error != SignInStatus.Idle
                        )
                    }
                    // Hides the soft keyboard before forwarding the click, but only when a
                    // controller was supplied; the enabled flag and the loading indicator both
                    // come straight from state.
                    LabeledButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        text = stringResource(R.string.sign_in_button),
                        enabled = state.submitEnabled,
                        onClick = {
                            keyboardController?.hide()
                            onSignInClick.invoke()
                        },
                        isLoading = state.processing
                    )
                    // The separator row is shown when at least one social provider is enabled, so
                    // it never sits above an empty area.
                    if (state.isGoogleEnabled || state.isFacebookEnabled) {
                        Row(
                            modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weights 0.4, 0.2 and 0.4 split the row's inner width: on a 300dp row
                            // each line gets 120dp and the "or" label gets 60dp.
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_seperator_horizontal),
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(0.4f, true)
                            )
                            Text(
                                text = stringResource(R.string.or),
                                modifier = Modifier.weight(0.2f, true),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_seperator_horizontal),
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(0.4f, true)
                            )
                        }
                    }
                    // Each social button's enabled flag reads only that provider's processing
                    // flag, so one provider's pending sign-in does not disable the other button.
                    if (state.isGoogleEnabled) {
                        IconTextButton(
                            modifier = Modifier.padding(top = 20.dp),
                            icon = painterResource(R.drawable.ic_google_logo),
                            text = stringResource(R.string.continue_with_google),
                            onClick = { onGoogleSignInClick() },
                            enabled = !state.processingGoogleSignIn
                        )
                    }
                    if (state.isFacebookEnabled) {
                        IconTextButton(
                            modifier = Modifier.padding(top = 20.dp),
                            icon = painterResource(R.drawable.ic_facebook_logo),
                            text = stringResource(R.string.continue_with_facebook),
                            onClick = { onFacebookSignInClick() },
                            enabled = !state.processingFacebookSignIn
                        )
                    }
                    // Centres the sign-up prompt, a plain label followed by a link, with 24dp
                    // above and below.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = 24.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.sign_in_no_account),
                            modifier = Modifier.padding(end = 4.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.titleMedium
                        )
                        // ClickableText passes the offset of the tapped character, which is
                        // ignored here, so a tap anywhere on the text calls onSignUpClick.
                        ClickableText(
                            text = AnnotatedString(stringResource(R.string.sigi_in_screen_sign_up)),
                            // a plain clickable text takes no content colour: the link takes the theme's primary
                            style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary),
                            onClick = { onSignUpClick() }
                        )
                    }
                    // Like the sign-up link, this ignores the tap offset and uses the theme's
                    // primary colour, but it is centred on its own, outside a Row.
                    ClickableText(
                        text = AnnotatedString(stringResource(R.string.sign_in_forgot_password)),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .asTextLink(),
                        style = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary),
                        onClick = { onForgotPasswordClick() }
                    )
                }
            }
        }
    }
}
