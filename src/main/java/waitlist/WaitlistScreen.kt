/*
 * Shows a postal-code waitlist step. WaitlistScreen reads the view model's uiState and passes it,
 * with the model's handlers, to WaitlistContent. It turns one-shot status, confirmation and error
 * values into caller callbacks. Each effect copies a cleared value back into model.uiState so that
 * a result is handled only once. WaitlistContent only draws the screen and reports edits through
 * lambdas, and Continue calls checkZipCode.
 */
package waitlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.presentation.models.PPostalCodeStatus
import com.talvelin.app.presentation.screens.onboarding.waitlist.WaitlistViewModel
import com.talvelin.app.R
import app.ui.LabeledButton
import app.ui.LabeledCheckbox
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import app.ui.TextFieldWithIcons
import modifiers.bottomButtonStyle
import com.devcycle.sdk.android.api.trackScreenView

@Composable
fun WaitlistScreen(
    model: WaitlistViewModel = hiltViewModel(),
    onPostalCodeEnabled: (String, Boolean, String) -> Unit,
    onPostalCodeDisabled: () -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Observe state changes
    LaunchedEffect(model.uiState.postalCodeStatus) {
        // Unknown means nothing is pending. The reset below writes Unknown, which changes this
        // effect's key and restarts it, so this check keeps that restart from doing anything.
        if (model.uiState.postalCodeStatus != PPostalCodeStatus.Unknown) {
            when (model.uiState.postalCodeStatus) {
                PPostalCodeStatus.Enabled -> {
                    // When zipCode is null, no callback fires, but the state is still reset below.
                    // A null confirmedFormerMember is sent as false.
                    model.uiState
                        .zipCode
                        ?.let {
                            onPostalCodeEnabled(
                                it,
                                model.uiState.confirmedFormerMember ?: false,
                                model.uiState.city,
                            )
                        }
                }
                PPostalCodeStatus.Disabled -> {
                    onPostalCodeDisabled()
                }
                else -> {}
            }

            // Reset state for the next operations after handling
            model.uiState = model.uiState.copy(postalCodeStatus = PPostalCodeStatus.Unknown, confirmation = null)
        }
    }

    // A non-null confirmation also leads to onPostalCodeDisabled. The reset clears status and
    // confirmation together, so the status effect above finds nothing left to handle.
    LaunchedEffect(model.uiState.confirmation) {
        if (model.uiState.confirmation != null) {
            onPostalCodeDisabled()
            // Reset the status after handling
            model.uiState = model.uiState.copy(postalCodeStatus = PPostalCodeStatus.Unknown, confirmation = null)
        }
    }

    // Setting error to null changes the key and reruns this effect, but the let block skips null,
    // so onError fires once per error.
    LaunchedEffect(model.uiState.error) {
        model.uiState.error?.let {
            onError(it)
            model.uiState = model.uiState.copy(error = null)
        }
    }

    WaitlistContent(
        uiState = model.uiState,
        onPostalCodeChange = model::onPostalCodeChange,
        onConfirm = model::checkZipCode,
        onFormerMemberChange = model::onFormerMemberChange,
        innerPadding = innerPadding,
    )

    // This runs on every ON_RESUME, so coming back to this screen records another screen view.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.tracker.trackScreenView("WaitlistScreen")
        }
    }
}

@Composable
fun WaitlistContent(
    uiState: UiState,
    onPostalCodeChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onFormerMemberChange: (Boolean) -> Unit,
    innerPadding: PaddingValues,
) {
    Surface {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
        ) {
            // This box and the lower one both use weight 1f, so they split the Column's height
            // equally.
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // isError uses an anchored alternative in each branch, so containsMatchIn acts
                    // as a whole-string match. For example, "12345" and "12345-6789" pass, while
                    // "1234", "123456" and empty input are flagged.
                    TextFieldWithIcons(
                        modifier =
                            Modifier
                                .padding(top = dimensionResource(R.dimen.size_4)),
                        value = uiState.postalCode,
                        onValueChange = onPostalCodeChange,
                        placeholder = stringResource(R.string.postal_code_placeholder),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                        singleLine = true,
                        isError = !"(^\\d{5}$)|(^\\d{5}-\\d{4}$)".toRegex().containsMatchIn(uiState.postalCode),
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_4_5)))

                    LabeledCheckbox(
                        label = stringResource(R.string.talvelin_member_label_checkbox),
                        checked = uiState.isFormerMember,
                        onCheckedChange = { onFormerMemberChange(it) },
                    )
                }
            }

            // The button is placed at the bottom end of the lower half of the screen.
            Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                // Validate US zip code using a regex pattern
                val isValid = "(^\\d{5}$)|(^\\d{5}-\\d{4}$)".toRegex().containsMatchIn(uiState.postalCode)

                // enabled uses the same pattern as the field's isError, so Continue is active
                // exactly when the field shows no error.
                LabeledButton(
                    modifier =
                        Modifier
                            .align(Alignment.BottomEnd)
                            .fillMaxWidth()
                            .bottomButtonStyle(),
                    text = stringResource(R.string.continue_button),
                    enabled = isValid,
                    onClick = onConfirm,
                )
            }
        }
    }
}
