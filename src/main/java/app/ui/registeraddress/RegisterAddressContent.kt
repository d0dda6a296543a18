/*
 * Lays out the address form as a stateless composable. Values come from uiState and edits go back
 * through the callbacks. The state field opens the sheet both on click and on focus, through
 * StateFieldClickAction and AddressValidationHandler. The zip field's Done key hides the keyboard
 * and calls onContinue, the same action as the bottom button.
 */
package app.ui.registeraddress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.talvelin.app.R

@Composable
internal fun RegisterAddressContent(
    uiState: RegisterAddressUIState,
    onContinue: () -> Unit,
    onAddressOneChange: (String) -> Unit,
    onAddressTwoChange: (String) -> Unit,
    onZipCodeChange: (String) -> Unit,
    zipCodeField: SoftwareKeyboardController?,
    onCityChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onStateChange: (String) -> Unit,
    scope: kotlinx.coroutines.CoroutineScope,
    focusState: d1.a4_2,
    loadingState: FocusManager,
) {
    // A Box is used so the button can be aligned to the bottom over the field column rather than
    // stacked under it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            TextFieldWithIcons(
                modifier = Modifier.padding(top = 32.dp),
                value = uiState.addressOne,
                onValueChange = onAddressOneChange,
                label = stringResource(R.string.address_line_one),
            )
            TextFieldWithIcons(
                modifier = Modifier.padding(top = 16.dp),
                value = uiState.addressTwo,
                onValueChange = onAddressTwoChange,
                label = stringResource(R.string.address_line_two),
            )
            // Both children take weight 0.5, so city and state split the row width left after the
            // 10dp gap equally.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                TextFieldWithIcons(
                    modifier = Modifier.weight(0.5f),
                    value = uiState.city,
                    onValueChange = onCityChange,
                    label = stringResource(R.string.address_city),
                )
                // focusRequester lets the caller move focus here, and gaining focus then runs the
                // focus callback as well.
                TextFieldWithIcons(
                    value = uiState.state,
                    onValueChange = onStateChange,
                    label = stringResource(R.string.address_state),
                    modifier =
                        Modifier
                            .weight(0.5f)
                            .clickable(onClick = StateFieldClickAction(focusState, scope))
                            .focusRequester(focusRequester),
                    trailingIcon = e1.b_2.a(),
                    onFocusChanged = AddressValidationHandler(scope, focusState, loadingState),
                )
            }
            // A number keyboard with a Done action, so submitting can happen from the keyboard
            // without reaching the button.
            TextFieldWithIcons(
                modifier = Modifier.padding(top = 16.dp),
                value = uiState.postalCode,
                onValueChange = onZipCodeChange,
                label = stringResource(R.string.address_zip_code),
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone =
                            remember(zipCodeField, onContinue) {
                                // remember keeps one handler across recompositions and rebuilds it
                                // only when the keyboard controller or onContinue changes.
                                ZipCodeClearHandler(zipCodeField, onContinue)
                            },
                    ),
            )
        }
        // addressTwo is optional: the button is enabled only when the other four fields are not
        // blank. For example, with addressOne "1 Main", city "Avon", postal code "12345" and state
        // "  ", isNotBlank treats the spaces as blank, so the button stays disabled.
        LabeledButton(
            modifier =
                f20.j_2
                    .c(Modifier)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            text = stringResource(R.string.continue_button),
            isLoading = uiState.loading,
            onClick = onContinue,
            enabled =
                uiState.addressOne.isNotBlank() &&
                    uiState.state.isNotBlank() &&
                    uiState.city.isNotBlank() &&
                    uiState.postalCode.isNotBlank(),
        )
    }
}
