/*
 * Draws the welcome form from a WelcomeUIState and sends every user action back through callbacks,
 * holding no state of its own. The email field feeds the create-account button, which is enabled
 * only while state.email is non-empty and gets state.processing as its loading flag. The keyboard
 * Done action reaches the same onCreateAccount. The validation error becomes an error flag plus a
 * supporting message. The social buttons, and the divider above them, appear only for the
 * providers the state enables, and each button is disabled while its own sign-up is running.
 */
package com.talvelin.app.presentation.screens.onboarding.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talvelin.app.R
import app.ui.IconTextButton
import app.ui.LabeledButton
import app.ui.TextFieldWithIcons
import app.welcome.WelcomeUIState

/**
 * Every value read here comes from state or resources. The form changes only when the caller
 * recomposes it with a new WelcomeUIState, for example after onEmailChanged updates the email.
 */
@Composable
fun LazyItemScope.WelcomeMainItem(
    state: WelcomeUIState,
    onCreateAccount: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onGoogleClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onSignInClick: () -> Unit
) {
    // 👇 Main vertical container for welcome content
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 👇 Title text
        Text(
            text     = stringResource(R.string.get_started),
            modifier = Modifier,
            color    = Color.White,
            style    = MaterialTheme.typography.displayMedium
        )

        // 👇 App logo
        Image(
            painter          = painterResource(R.drawable.logo),
            contentDescription = "",
            modifier      = Modifier.fillMaxWidth().padding(top = 8.dp)
        )

        // 👇 Email error state
        val isEmailError = state.validationError != null
        // The mapping has three cases. Null gives an empty supporting text and isError false.
        // ErrorMessage gives the invalid-email string. Any other value falls back to the generic
        // unexpected-error text, while isEmailError still marks the field as in error.
        val emailError = when (state.validationError) {
            null -> ""
            is app.ui.SnackbarMessage.ErrorMessage -> stringResource(R.string.email_is_invalid)
            else -> stringResource(R.string.unexpected_error)
        }
        // 👇 Email input, hidden from session recording
        TextFieldWithIcons(
            modifier = Modifier
                .padding(
                    start = 16.dp, top = 32.dp, end = 16.dp
                )
                .testTag("lr-hide"),
            value         = state.email,
            onValueChange = onEmailChanged,
            label         = stringResource(R.string.welcome_screen_hint_email_field),
            leadingIcon   = painterResource(R.drawable.ic_mail),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction    = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onCreateAccount() }),
            isError       = isEmailError,
            supportingText = emailError
        )

        // 👇 Create New Account Button
        LabeledButton(
            modifier   = Modifier.padding(
                start  = 16.dp, top = 20.dp, end = 16.dp
            ).fillMaxWidth(),
            text = stringResource(R.string.create_new_account),
            isLoading = state.processing,
            onClick = onCreateAccount,
            enabled = state.email.isNotEmpty()
        )

        // 👇 Separator (conditional)
        if (state.isGoogleEnabled || state.isFacebookEnabled) {
            // The divider is shown when at least one provider is enabled, so "or" never sits above
            // an empty area. With both providers disabled, the sign-in row follows the create
            // button directly.
            Row(
                modifier              = Modifier.padding(
                    start = 16.dp, top = 10.dp, end = 16.dp
                ),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment     = Alignment.CenterVertically
            ) {
                // The weights 0.4, 0.2 and 0.4 sum to 1, which splits the row width 2:1:2 between
                // the two separators and the text. fillMaxWidth then fills only this child's
                // weighted share.
                Image(
                    painter        = painterResource(R.drawable.ic_seperator_horizontal),
                    contentDescription = "",
                    modifier       = Modifier.fillMaxWidth().weight(0.4f)
                )

                // The text takes the middle fifth of the row and centres itself within it.
                Text(
                    text      = stringResource(R.string.or),
                    modifier  = Modifier.weight(0.2f),
                    color     = Color.White,
                    textAlign = TextAlign.Center,
                    style     = MaterialTheme.typography.titleMedium
                )

                // This mirrors the left separator, so the text stays centred only while both
                // weights remain equal.
                Image(
                    painter        = painterResource(R.drawable.ic_seperator_horizontal),
                    contentDescription = "",
                    modifier       = Modifier.fillMaxWidth().weight(0.4f)
                )

            }
        }

        // 👇 Google Sign-In Button (conditional)
        if (state.isGoogleEnabled) {
            // The button is disabled only by processingGoogleSignUp. A Facebook sign-up in
            // progress, or state.processing for the email flow, leaves it enabled.
            IconTextButton(
                modifier = Modifier.padding(
                    start = 16.dp, top = 10.dp, end = 16.dp
                ),
                text     = stringResource(R.string.continue_with_google),
                icon     = painterResource(R.drawable.ic_google_logo),
                enabled  = !state.processingGoogleSignUp,
                onClick  = { onGoogleClick() }
            )
        }

        // 👇 Facebook Sign-In Button (conditional)
        if (state.isFacebookEnabled) {
            // The button is disabled only by processingFacebookSignUp, which mirrors the Google
            // button's rule.
            IconTextButton(
                modifier = Modifier.padding(
                    start = 16.dp, top = 10.dp, end = 16.dp
                ),
                text     = stringResource(R.string.continue_with_facebook),
                icon     = painterResource(R.drawable.ic_facebook_logo),
                enabled  = !state.processingFacebookSignUp,
                onClick  = { onFacebookClick() }
            )
        }

        // 👇 Sign-in prompt and link
        Row(
            modifier = Modifier.padding(
                top = 16.dp, bottom = 20.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row has no fillMaxWidth, so it wraps its two texts, and the column's
            // CenterHorizontally centres the pair as one unit.
            Text(
                text     = stringResource(R.string.welcome_screen_already_a_member),
                modifier = Modifier.padding(end = 4.dp),
                color    = Color.White,
                style    = MaterialTheme.typography.titleMedium
            )
            // The offset argument is dropped, so a tap anywhere on the sign-in word calls
            // onSignInClick.
            ClickableText(
                text     = AnnotatedString(
                    stringResource(R.string.welcome_screen_sign_in)
                ),
                modifier = Modifier.padding(vertical = 8.dp),
                // a plain clickable text takes no content colour: the link takes the theme's primary
                style    = MaterialTheme.typography.labelLarge.copy(color = MaterialTheme.colorScheme.primary),
                onClick  = { onSignInClick() }
            )
        }
    }
}
