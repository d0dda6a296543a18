/*
 * Shows the password-creation step of sign-up and turns a matching pair of entries into a success
 * callback. RegisterPasswordScreen reads the view model's uiState and passes it, with the view
 * model's change handlers, to the stateless RegisterPasswordContent. It handles Continue itself by
 * comparing the two entries and writing a new state. When createdPassword becomes true, a keyed
 * effect hands the email and password to the caller and clears the flag. Each resume tags the page
 * through the SDK and reports a page view to the view model.
 */
package app.onboarding.password

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.ui.TextFieldWithIcons
import app.ui.LifecycleEventEffect
import app.ui.LabeledButton
import app.ui.RequirementItem
import app.ui.TitleText
import modifiers.buttonPadding
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.password.RegisterPasswordViewModel

@Composable
fun RegisterPasswordScreen(
    model: RegisterPasswordViewModel = hiltViewModel(),
    onRegisterPasswordSuccess: (String, String) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    val keyboard = LocalSoftwareKeyboardController.current
    // The effect below is keyed only on createdPassword, so it would otherwise keep the lambda
    // from its first launch; this wrapper lets it call whatever callback the latest recomposition
    // passed.
    val currentOnRegisterPasswordSuccess by rememberUpdatedState(onRegisterPasswordSuccess)
    val uiState = model.uiState
    // Reads model.uiState inside the effect instead of the captured uiState, so it sees the newest
    // password. Setting the flag back to false restarts this effect once more, where the check
    // fails and nothing happens, so the callback fires one time per successful Continue.
    LaunchedEffect(uiState.createdPassword) {
        if (model.uiState.createdPassword) {
            currentOnRegisterPasswordSuccess(model.email, model.uiState.password)
            model.uiState = model.uiState.copy(createdPassword = false)
        }
    }
    RegisterPasswordContent(
        uiState = uiState,
        onPasswordChange = model::onPasswordChange,
        onPasswordRepeatChange = model::onPasswordRepeatChange,
        onContinue = {
            keyboard?.hide()
            val state = model.uiState
            model.uiState = if (state.password == state.passwordRepeat) {
                // This is an exact string match: "Abc123!" and "Abc123!" set createdPassword,
                // which starts the effect above. The requirement flags are not rechecked here, as
                // both the button and the keyboard Done action are gated on buttonEnabled.
                model.uiState.copy(createdPassword = true, passwordIdentical = true)
            } else {
                // Any difference, even case alone as in "abc" against "Abc", only clears
                // passwordIdentical so the repeat field shows the error text; createdPassword is
                // left as it is.
                model.uiState.copy(passwordIdentical = false)
            }
        },
        innerPadding = innerPadding,
    )
    LifecycleEventEffect(onEvent = { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Catches any Throwable from the SDK, so a tagging failure is only logged and the page
            // view below is still reported.
            try {
                SDK.tagPage("Sign Up/Create Password")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            model.onPageView("RegisterPasswordScreen")
        }
    })
}

@Composable
fun RegisterPasswordContent(
    uiState: RegisterPasswordUIState,
    onPasswordChange: (String) -> Unit,
    onPasswordRepeatChange: (String) -> Unit,
    onContinue: () -> Unit,
    innerPadding: PaddingValues,
) {
    Surface(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        val scrollState = rememberScrollState()
        // The Box lets the Continue button sit at the bottom edge while the Column scrolls beneath
        // it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                TextFieldWithIcons(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                    value = uiState.password,
                    onValueChange = onPasswordChange,
                    label = stringResource(R.string.enter_password),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                )
                // Keyboard Done runs the same onContinue as the button, but only while
                // buttonEnabled is true, matching the button's enabled state. The error text is
                // empty while passwordIdentical holds.
                TextFieldWithIcons(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                    value = uiState.passwordRepeat,
                    onValueChange = onPasswordRepeatChange,
                    label = stringResource(R.string.re_enter_password),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { if (uiState.buttonEnabled) onContinue() }),
                    supportingText = if (uiState.passwordIdentical) "" else stringResource(R.string.sign_up_password_not_identical_error),
                )
                TitleText(
                    text = stringResource(R.string.password_must),
                    modifier = Modifier.padding(top = 20.dp),
                )
                // The checklist shows only the flags for the first field; the re-prefixed flags of
                // the state are not shown here.
                RequirementItem(
                    modifier = Modifier,
                    text = stringResource(R.string.character_minimum),
                    checked = uiState.characterMinimum,
                )
                RequirementItem(
                    modifier = Modifier,
                    text = stringResource(R.string.uppercase_letter),
                    checked = uiState.upperCaseLetter,
                )
                RequirementItem(
                    modifier = Modifier,
                    text = stringResource(R.string.number),
                    checked = uiState.number,
                )
                RequirementItem(
                    modifier = Modifier,
                    text = stringResource(R.string.specialCharacter),
                    checked = uiState.specialCharacter,
                )
            }
            LabeledButton(
                modifier = Modifier.buttonPadding().fillMaxWidth().align(Alignment.BottomCenter),
                text = stringResource(R.string.continue_button),
                onClick = onContinue,
                enabled = uiState.buttonEnabled,
            )
        }
    }
}
