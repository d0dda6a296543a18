/*
 * Edits a user's postal address on a screen driven by AddressViewModel state. AddressScreen reads
 * the model's current state and picks the form, one of two retry views or an empty box by status.
 * It also consumes two one-shot values, the update confirmation and an error, by firing a callback
 * and then resetting them in uiState. AddressForm holds no address data itself: it shows
 * AddressUIState and forwards each edit to the model's callbacks. Its state field opens a modal
 * bottom sheet holding StateSearchList, whose query text goes to performQuery and whose pick sets
 * the state and hides the sheet.
 */
package app.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.talvelin.app.presentation.screens.account.profile.address.AddressState
import com.talvelin.app.presentation.screens.account.profile.address.AddressUIState
import com.talvelin.app.presentation.screens.account.profile.address.AddressViewModel
import kotlinx.coroutines.launch
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.SearchField
import app.ui.SnackbarMessage
import app.ui.TextButton
import app.ui.TextFieldWithIcons
import app.location.error.NoConnectionBanner
import app.location.error.NoConnectionError
import app.theme.ThemeColors
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.lifecycle.viewModelScope
import com.devcycle.sdk.android.api.trackScreenView

@Composable
fun AddressScreen(
    model: AddressViewModel = hiltViewModel(),
    onAccountScreen: () -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Keyed on the flag, so the effect reruns only when it changes; resetting it to false after
    // navigating lets a later true start the effect again, which would not happen if it stayed
    // true.
    LaunchedEffect(model.currentState().confirmUpdateAddress) {
        if (model.currentState().confirmUpdateAddress) {
            onAccountScreen()
            model.uiState.value = model.currentState().copy(confirmUpdateAddress = false)
        }
    }
    // Each error reaches onError once: clearing it to null changes the key, and the rerun with
    // null does nothing because of the let.
    LaunchedEffect(model.currentState().error) {
        model.currentState().error?.let {
            onError(it)
            model.uiState.value = model.currentState().copy(error = null)
        }
    }

    // Error and NoConnectionError both offer a retry that calls fetchUserAddress; only the
    // NoConnectionError view applies innerPadding, while the Error view uses a fixed 30dp
    // horizontal padding.
    when (model.currentState().status) {
        is AddressState.Data -> {
            // Saving runs in the view model's scope rather than a composition scope, so the
            // coroutine is not cancelled when this composable leaves composition, for example
            // after the confirmation flag navigates away.
            AddressForm(
                model.currentState(),
                onAddressOneChange = model::onAddressOneChange,
                onAddressTwoChange = model::onAddressTwoChange,
                onCityChange = model::onCityChange,
                onStateChange = model::onStateChange,
                onPostalCodeChange = model::onPostalCodeChange,
                onUpdateAddress = { model.viewModelScope.launch { model.onUpdateAddress() } },
                onQueryChange = model::performQuery,
                onAccountScreen = onAccountScreen,
                innerPadding
            )
        }

        is AddressState.Error -> {
            NoConnectionError(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp)
            ) {
                model.fetchUserAddress()
            }
        }

        is AddressState.NoConnectionError -> {
            NoConnectionError(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                model.fetchUserAddress()
            }
        }

        else -> {
            // Any status other than the three above shows an empty full-size box.
            Box(modifier = Modifier.fillMaxSize())
        }

    }
    // Fires on every ON_RESUME, so each return to this screen records another screen view.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            model.addressRepository.trackScreenView(
                "AddressScreen"
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddressForm(
    uiState: AddressUIState,
    onAddressOneChange: (String) -> Unit,
    onAddressTwoChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onStateChange: (String) -> Unit,
    onPostalCodeChange: (String) -> Unit,
    onUpdateAddress: () -> Unit,
    onQueryChange: (String) -> Unit,
    onAccountScreen: () -> Unit,
    innerPadding: PaddingValues
) {
    // The controller can be null, hence the safe call when Done hides the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // skipHalfExpanded makes the sheet go straight from hidden to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // show and hide on the sheet state are suspend calls, so they are launched from this
    // composition-bound scope.
    val scope = rememberCoroutineScope()

    // On a pick the order matters: the state is set, focus is cleared so the state field's focus
    // handler does not reopen the sheet, then the sheet hides. The scrim is transparent, so the
    // form stays fully visible behind the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            StateSearchList(
                list = uiState.stateList,
                onSelect = {
                    onStateChange(it)
                    focusManager.clearFocus()
                    scope.launch { sheetState.hide() }
                },
                onQueryChange = onQueryChange
            )
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        scrimColor = Color.Transparent
    ) {

        // innerPadding is resolved with a fixed left-to-right direction and then applied as start
        // and end padding. Padding comes before verticalScroll, so it stays outside the scrolling
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("lr-hide")
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = innerPadding.calculateBottomPadding()
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each field shows the value from uiState, so typed text appears only after the model
            // publishes the updated state.
            TextFieldWithIcons(
                value = uiState.addressOne,
                onValueChange = onAddressOneChange,
                label = stringResource(com.talvelin.app.R.string.address_line_one),
                modifier = Modifier.padding(top = 16.dp)
            )
            TextFieldWithIcons(
                value = uiState.addressTwo,
                onValueChange = onAddressTwoChange,
                label = stringResource(com.talvelin.app.R.string.address_line_two),
                modifier = Modifier.padding(top = 16.dp)
            )
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // With a weight of 0.5 each, city and state split the row width equally after the
                // 10dp gap.
                TextFieldWithIcons(
                    value = uiState.city,
                    onValueChange = onCityChange,
                    label = stringResource(com.talvelin.app.R.string.address_city),
                    modifier = Modifier.weight(0.5f)
                )
                // Tapping the state field opens the bottom sheet with the state list
                TextFieldWithIcons(
                    value = uiState.state,
                    onValueChange = onStateChange,
                    label = stringResource(com.talvelin.app.R.string.address_state),
                    modifier = Modifier
                        .weight(0.5f)
                        .clickable { scope.launch { sheetState.show() } }
                        .focusRequester(focusRequester),
                    trailingIcon = rememberVectorPainter(Icons.Filled.ArrowDropDown),
                    onFocusChanged = { focus -> if (focus.isFocused) {
                        // Focus is dropped as soon as it arrives, so the field never holds focus
                        // or shows a keyboard. Because it loses focus again, the next tap can
                        // focus it and open the sheet once more.
                        focusManager.clearFocus()
                        scope.launch { sheetState.show() }
                    } }
                )
            }

            // The postal code uses a numeric keyboard; pressing Done hides the keyboard and then
            // calls onUpdateAddress directly.
            TextFieldWithIcons(
                value = uiState.postalCode,
                onValueChange = onPostalCodeChange,
                label = stringResource(com.talvelin.app.R.string.address_zip_code),
                modifier = Modifier.padding(top = 16.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    onUpdateAddress()
                })
            )

            // imePadding gives this spacer the height of the on-screen keyboard inset, pushing the
            // banner and buttons below it so they can be scrolled into view above the keyboard.
            Spacer(modifier = Modifier.imePadding())

            // The banner appears inside the form whenever internetError is set, without replacing
            // the form.
            if (uiState.internetError) {
                NoConnectionBanner(modifier = Modifier.padding(vertical = 12.dp))
            }

            // Every field except addressTwo must be non-blank. With addressOne "12 Main", city "
            // " and the other two fields filled, isNotBlank fails on the whitespace-only city, so
            // Save stays disabled.
            val enabled = uiState.addressOne.isNotBlank() &&
                    uiState.state.isNotBlank() &&
                    uiState.city.isNotBlank() &&
                    uiState.postalCode.isNotBlank()

            // The button shows a loading state while uiState.loading is set; tapping it calls the
            // same onUpdateAddress passed in by AddressScreen.
            LabeledButton(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(com.talvelin.app.R.string.button_save),
                isLoading = uiState.loading,
                enabled = enabled,
                onClick = onUpdateAddress
            )

            // Cancel only calls onAccountScreen and sends none of the field values to the model.
            TextButton(
                text = stringResource(com.talvelin.app.R.string.cancel_button),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                onClick = onAccountScreen
            )
        }
    }
}

/**
 * Shows the states passed in as list and reports the search text through onQueryChange; the field
 * itself does not filter the list.
 */
@Composable
fun StateSearchList(
    list: List<String> = emptyList(),
    onSelect: (String) -> Unit,
    onQueryChange: (String) -> Unit
) {
    // The sheet takes 75% of the available height, and the 1dp minimum gives the column some
    // height even when the list is empty.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.75f)
            .defaultMinSize(minHeight = 1.dp),
    ) {

        // Each change to the search text goes to onQueryChange, which AddressForm wires to the
        // model's performQuery.
        SearchField(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            label = stringResource(com.talvelin.app.R.string.address_state),
            onQueryChanged = onQueryChange
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            // Every entry is composed at once in a scrolling Column rather than a lazy list. Each
            // row carries a divider beneath it, including the last one.
            list.forEach {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp)
                        .padding(start = 30.dp)
                        .clickable {
                            // Passes the tapped name back unchanged, and AddressForm's onSelect
                            // handler then sets the state and closes the sheet.
                            onSelect(it)
                        }
                )
                Divider(color = ThemeColors.Accent, thickness = 1.dp)
            }
        }

    }
}
