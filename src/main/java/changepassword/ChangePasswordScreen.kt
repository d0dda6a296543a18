/*
 * Runs the change-password screen. ChangePasswordScreen reads and writes the view model's mutable
 * UI state directly and passes lambdas into the stateless ChangePasswordForm, which draws the
 * fields, requirement checkmarks and buttons from that state. Each edit to a new-password field
 * recomputes that field's rule flags and enables Confirm only when both fields pass all four
 * rules. Submitting sets loading and launches changePassword; confirmNewPassword and generalError
 * are then turned into navigation or an error callback and reset so each fires once. On every
 * resume the page is tagged and a screen view is tracked.
 */
package changepassword

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.location.error.NoConnectionBanner
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.account.security.password.ChangePasswordViewModel
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.PasswordField
import app.ui.RequirementItem
import app.ui.SnackbarMessage
import app.ui.TextButton
import androidx.compose.foundation.layout.Spacer
import com.devcycle.sdk.android.api.trackScreenView
import `in`.ChangePasswordError
import `in`.ChangePasswordUIState
import kotlinx.coroutines.launch
import modifiers.buttonPlacement
import validation.hasNumber
import validation.hasSpecialCharacter
import validation.hasUpperCase

/**
 * Binds the view model to the form; the model defaults to a Hilt-provided instance and
 * innerPadding to zero, so callers may omit both.
 */
@Composable
fun ChangePasswordScreen(
    model: ChangePasswordViewModel = hiltViewModel(),
    onAccountScreen: () -> Unit,
    onSuccessScreen: () -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Keyed on the flag, so the effect restarts whenever confirmNewPassword changes; writing false
    // after navigating restarts it once more, but the if then skips, so onSuccessScreen runs once
    // per true value.
    LaunchedEffect(model.uiState.confirmNewPassword) {
        if (model.uiState.confirmNewPassword) {
            onSuccessScreen()
            model.mutableUiState.value = model.uiState.copy(confirmNewPassword = false)
        }
    }

    // Same one-shot pattern for errors: each non-null generalError goes to onError and is then
    // cleared; the restart caused by the null write does nothing because let is skipped.
    LaunchedEffect(model.uiState.generalError) {
        model.uiState.generalError?.let {
            onError(it)
            model.mutableUiState.value = model.uiState.copy(generalError = null)
        }
    }

    val state = model.uiState
    // Each new-password handler combines its own fresh flags with the other field's stored flags,
    // so Confirm turns on only when both strings pass all four rules; whether the two strings are
    // equal is not checked here. For example "Abc1!" has 5 characters, so characterMinimum is
    // false and the button stays off whatever the other flags say. Every edit also clears
    // inputsError and internetError.
    ChangePasswordForm(
        uiState = state,
        onChangePassword = {
            model.mutableUiState.value = model.uiState.copy(loading = true)
            model.viewModelScope.launch {
                // Runs in viewModelScope, so the call is tied to the view model's lifetime rather
                // than to this composition; loading was set just before so the button shows
                // progress at once.
                model.changePassword()
            }
        },
        onChangeCurrentPassword = {
            model.mutableUiState.value = model.uiState.copy(currentPassword = it, internetError = false)
        },
        onChangeNewPassword = {
            val hasNumber = hasNumber(it)
            val hasUpperCase = hasUpperCase(it)
            val hasSpecialCharacter = hasSpecialCharacter(it)
            val characterMinimum = it.length >= 8
            model.mutableUiState.value = model.uiState.copy(
                newPassword = it,
                number = hasNumber,
                upperCaseLetter = hasUpperCase,
                specialCharacter = hasSpecialCharacter,
                characterMinimum = characterMinimum,
                inputsError = null,
                internetError = false,
                buttonEnabled = hasNumber
                        && characterMinimum
                        && hasUpperCase
                        && hasSpecialCharacter
                        && model.uiState.reNumber
                        && model.uiState.reCharacterMinimum
                        && model.uiState.reSpecialCharacter
                        && model.uiState.reUpperCaseLetter
            )
        },
        onChangeNewPasswordRepeat = {
            val hasNumber = hasNumber(it)
            val hasUpperCase = hasUpperCase(it)
            val hasSpecialCharacter = hasSpecialCharacter(it)
            val characterMinimum = it.length >= 8
            model.mutableUiState.value = model.uiState.copy(
                newPasswordRepeated = it,
                reNumber = hasNumber,
                reUpperCaseLetter = hasUpperCase,
                reSpecialCharacter = hasSpecialCharacter,
                reCharacterMinimum = characterMinimum,
                inputsError = null,
                internetError = false,
                buttonEnabled = hasNumber
                        && characterMinimum
                        && hasUpperCase
                        && hasSpecialCharacter
                        && model.uiState.number
                        && model.uiState.characterMinimum
                        && model.uiState.specialCharacter
                        && model.uiState.upperCaseLetter
            )
        },
        onAccountScreen = onAccountScreen,
        innerPadding = innerPadding
    )

    // Tags the page and reports the screen view each time the screen resumes.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Any Throwable from tagging is logged and swallowed, so a tagging failure cannot stop
            // the screen-view tracking that follows.
            try {
                SDK.tagPage("Account/Security/Change Password")
            } catch (e: Throwable) {
                Log.e("BraveMexService", "Unable to tag page", e)
            }
            // Runs on every ON_RESUME, so returning to this screen reports another view.
            model.pageView.trackScreenView("ChangePasswordScreen")
        }
    }
}

/**
 * Holds no state of its own: every value comes from uiState and every edit leaves through a
 * callback, so the caller decides how input changes state.
 */
@Composable
fun ChangePasswordForm(
    uiState: ChangePasswordUIState,
    onChangePassword: () -> Unit,
    onChangeCurrentPassword: (String) -> Unit,
    onChangeNewPassword: (String) -> Unit,
    onChangeNewPasswordRepeat: (String) -> Unit,
    onAccountScreen: () -> Unit,
    innerPadding: PaddingValues
) {
    // Start and end insets are resolved with LayoutDirection.Ltr fixed, so in right-to-left
    // layouts they are read as if left-to-right. Padding is applied before verticalScroll, so the
    // insets stay outside the scrolling content.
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
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.enter_current_password),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        PasswordField(
            modifier = Modifier.padding(top = 24.dp),
            value = uiState.currentPassword,
            onValueChange = onChangeCurrentPassword,
            label = stringResource(R.string.current_password)
        )
        // Both new-password fields get error styling only for PASSWORD_NOT_MATCH; a null
        // inputsError leaves them normal.
        val passwordNotEqual = (uiState.inputsError == ChangePasswordError.PASSWORD_NOT_MATCH)
        PasswordField(
            modifier = Modifier.padding(top = 16.dp),
            value = uiState.newPassword,
            onValueChange = onChangeNewPassword,
            label = stringResource(R.string.new_password),
            isError = passwordNotEqual
        )
        // Used as a value, this when must be exhaustive, so null and PASSWORD_NOT_MATCH are the
        // only cases; a new ChangePasswordError constant would need its own branch. Null maps to
        // an empty supporting text.
        val warning = when (uiState.inputsError) {
            null -> ""
            ChangePasswordError.PASSWORD_NOT_MATCH ->
                stringResource(R.string.sign_up_password_not_identical_error)
        }
        PasswordField(
            modifier = Modifier.padding(top = 16.dp),
            value = uiState.newPasswordRepeated,
            onValueChange = onChangeNewPasswordRepeat,
            label = stringResource(R.string.re_enter_password),
            supportingText = warning,
            isError = passwordNotEqual
        )
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.password_must_have)
        )
        // These checkmarks show only the first new-password field's flags; the repeat field's
        // re-prefixed flags feed only the button's enabled state.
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
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // The banner stays up while internetError is true; editing any of the three fields clears
        // it.
        if (uiState.internetError) {
            NoConnectionBanner(modifier = Modifier.padding(vertical = 12.dp))
        }
        // buttonEnabled is set only by the two new-password handlers, so editing the current
        // password never changes whether Confirm is enabled.
        LabeledButton(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.confirm),
            onClick = onChangePassword,
            isLoading = uiState.loading,
            enabled = uiState.buttonEnabled
        )
        // Cancel only calls onAccountScreen; the form's state is not reset here.
        TextButton(
            modifier = Modifier
                .padding(top = 16.dp)
                .buttonPlacement(),
            text = stringResource(R.string.cancel_button),
            onClick = onAccountScreen
        )
    }
}
