/*
 * Renders the address step of registration as a form over a modal bottom sheet for picking a
 * state, and turns the view model's one-shot outcomes into navigation, a dialog or an error
 * report. RegisterAddressScreen reads uiState from the model and reacts to its actions and error
 * fields. It then clears each one back to IDLE or null, so the same outcome can fire again later.
 * RegisterAddressContent owns only focus and sheet state: every edit goes back through the passed
 * callbacks, and the state field and the city field's Next key open the sheet. StateSearchList
 * fills the sheet, sending typed queries up and chosen names to the selection listener.
 */
package app.ui.registeraddress

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.ui.LifecycleEventEffect
import app.ui.SnackbarMessage
import app.ui.ConfirmDialog
import app.ui.LabeledButton
import app.ui.SearchField
import androidx.compose.foundation.layout.Spacer
import app.ui.TextFieldWithIcons
import app.theme.ThemeColors
import com.devcycle.sdk.android.api.trackScreenView
import com.talvelin.app.R
import com.talvelin.app.presentation.screens.onboarding.register.address.RegisterAddressViewModel
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Hosts the form for one view model instance: it observes model.uiState, forwards field edits and
 * Continue to the model's methods, and leaves navigation to the caller through
 * onRegisterAddressSuccess and onError.
 */
@Composable
fun RegisterAddressScreen(
    model: RegisterAddressViewModel = hiltViewModel(),
    onRegisterAddressSuccess: () -> Unit,
    onError: (SnackbarMessage.ErrorMessage) -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Kept across recompositions but local to this screen; it is set by an INVALID_ZIP or
    // POSTAL_CODE_DISABLED action and cleared by either dialog button.
    val invalidZipCodeDialogOpen = remember { mutableStateOf(false) }

    // Re-runs whenever the actions value changes. Every handled action is reset to IDLE below, so
    // the reset itself re-triggers this effect, and that run exits at the IDLE check without doing
    // anything.
    LaunchedEffect(key1 = model.uiState.actions) {
        if (model.uiState.actions == RegisterAddressAction.IDLE) {
            return@LaunchedEffect
        }

        when (model.uiState.actions) {
            RegisterAddressAction.IDLE -> {} // no-op
            RegisterAddressAction.SUCCESS -> onRegisterAddressSuccess()
            // Both outcomes share one dialog, so the user sees the same zip code message whichever
            // of the two the model reported.
            RegisterAddressAction.INVALID_ZIP, RegisterAddressAction.POSTAL_CODE_DISABLED -> invalidZipCodeDialogOpen.value = true
        }

        // Without this reset, the same action reported twice in a row would leave the effect key
        // unchanged, and the second report would be ignored.
        model.uiState = model.uiState.copy(actions = RegisterAddressAction.IDLE)
    }

    // Uses the same one-shot pattern as the actions effect: a non-null error is handed to onError
    // once and then set back to null, which re-runs this effect and ends at the null check.
    LaunchedEffect(key1 = model.uiState.error) {
        if (model.uiState.error == null) {
            return@LaunchedEffect
        }
        onError(model.uiState.error!!)
        model.uiState = model.uiState.copy(error = null)
    }

    // Confirming does not keep the user on this step: it closes the dialog and proceeds with
    // onRegisterAddressSuccess exactly as a SUCCESS action would. Dismissing only closes it, so
    // the address can be edited.
    ConfirmDialog(
        title = stringResource(R.string.zip_code_error_title),
        message = stringResource(R.string.zip_code_error_message),
        show = invalidZipCodeDialogOpen.value,
        onDismiss = { invalidZipCodeDialogOpen.value = false },
        onConfirm = {
            invalidZipCodeDialogOpen.value = false
            onRegisterAddressSuccess()
        }
    )

    // Receives plain values and method references, so the content holds no reference to the view
    // model; performQuery is wired in as the query handler of the state search sheet.
    RegisterAddressContent(
        uiState = model.uiState,
        onAddressOneChange = model::onAddressOneChange,
        onAddressTwoChange = model::onAddressTwoChange,
        onCityChange = model::onCityChange,
        onStateChange = model::onStateChange,
        onPostalCodeChange = model::onPostalCodeChange,
        onContinue = model::onContinue,
        onQueryChange = model::performQuery,
        innerPadding = innerPadding
    )

    // Records a screen view under the fixed name RegisterAddressScreen on every ON_RESUME, so
    // coming back to this screen from another one or from the background records it again; other
    // lifecycle events are ignored.
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> model.sessionStore.trackScreenView("RegisterAddressScreen")
            else -> {}
        }
    }
}

/**
 * Draws the form inside a ModalBottomSheetLayout whose sheet lists states. The only state owned
 * here is the sheet state, the postal code focus requester and a coroutine scope tied to this
 * composition, so pending sheet and focus work is cancelled when the composable leaves.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun RegisterAddressContent(
    uiState: RegisterAddressUIState,
    onAddressOneChange: (text: String) -> Unit,
    onAddressTwoChange: (text: String) -> Unit,
    onCityChange: (text: String) -> Unit,
    onStateChange: (text: String) -> Unit,
    onPostalCodeChange: (text: String) -> Unit,
    onContinue: () -> Unit,
    onQueryChange: (String) -> Unit,
    innerPadding: PaddingValues
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    val postalCodeFocusRequester = remember { FocusRequester() }
    // Despite its name, this holds the FocusManager, which moves or clears focus across the whole
    // form rather than targeting one field; it is also handed to StateSelectionListener.
    val stateFocusRequester = LocalFocusManager.current

    // Starts hidden; skipHalfExpanded makes show() open the sheet fully, so the sheet is only ever
    // hidden or expanded.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    val coroutineScope = rememberCoroutineScope()

    // The transparent scrim keeps the form behind the open sheet undimmed. Choosing a state goes
    // through StateSelectionListener, which is given onStateChange, the focus manager, the scope
    // and the sheet state.
    ModalBottomSheetLayout(
        sheetContent = {
            StateSearchList(
                list = uiState.stateList,
                onSelect = StateSelectionListener(
                    onStateChange,
                    stateFocusRequester,
                    coroutineScope,
                    state
                ),
                onQueryChange = onQueryChange
            )
        },
        sheetState = state,
        modifier = Modifier.fillMaxSize(),
        scrimColor = Color.Transparent,
        content = {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                Box {
                    LazyColumn {
                        // Keyed by its drawable id, a stable value, so this header item keeps its
                        // identity across recompositions; the empty contentDescription gives it no
                        // spoken label.
                        item(key = R.drawable.need_help_address) {
                            Image(
                                painter = painterResource(R.drawable.need_help_address),
                                contentDescription = "",
                                contentScale = ContentScale.FillWidth,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(56.dp),
                                alignment = Alignment.TopCenter
                            )
                        }
                        item {
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 18.dp, vertical = 24.dp)
                                    .fillMaxWidth()
                            ) {
                                // Next on the two address lines moves focus downward through the
                                // focus manager rather than to a named field.
                                TextFieldWithIcons(
                                    label = stringResource(R.string.address_1),
                                    value = uiState.addressOne,
                                    onValueChange = onAddressOneChange,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Text,
                                        imeAction = ImeAction.Next
                                    ),
                                    keyboardActions = KeyboardActions(
                                        onNext = { stateFocusRequester.moveFocus(FocusDirection.Down) }
                                    ),
                                )
                                Spacer(Modifier.height(16.dp))
                                TextFieldWithIcons(
                                    label = stringResource(R.string.address_2),
                                    value = uiState.addressTwo,
                                    onValueChange = onAddressTwoChange,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Text,
                                        imeAction = ImeAction.Next
                                    ),
                                    keyboardActions = KeyboardActions(
                                        onNext = { stateFocusRequester.moveFocus(FocusDirection.Down) }
                                    )
                                )
                                Spacer(Modifier.height(16.dp))
                                // Next on the city field does not move focus down into the state
                                // field; it runs the sheet flow below, so the state is picked from
                                // the list instead of typed.
                                TextFieldWithIcons(
                                    label = stringResource(R.string.address_city),
                                    value = uiState.city,
                                    onValueChange = onCityChange,
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Text,
                                        imeAction = ImeAction.Next
                                    ),
                                    keyboardActions = KeyboardActions(
                                        onNext = {
                                            coroutineScope.launch {
                                                // The order matters: the sheet opens first, and
                                                // focus leaves the city field after a 90 ms pause.
                                                // The coroutine then suspends until isVisible turns
                                                // false, that is, until the sheet is hidden again by
                                                // a selection or by the user.
                                                state.show()
                                                delay(90)
                                                stateFocusRequester.clearFocus()
                                                snapshotFlow { state.isVisible }.first { !it }
                                                // Waiting one frame after the sheet hides lets
                                                // layout settle before focus jumps to the postal
                                                // code field that carries postalCodeFocusRequester;
                                                // if the scope is cancelled first, focus is never
                                                // requested.
                                                awaitFrame()
                                                postalCodeFocusRequester.requestFocus()
                                            }
                                        }
                                    )
                                )
                                Spacer(Modifier.height(16.dp))
                                Row {
                                    Column(Modifier.weight(1f)) {
                                        // The state field shows uiState.state and passes typed
                                        // text to onStateChange. It opens the same sheet as soon
                                        // as it gains focus, whether by a tap or by focus moving
                                        // from another field.
                                        SearchField(
                                            label = stringResource(R.string.address_state),
                                            value = uiState.state,
                                            onQueryChanged = onStateChange,
                                            onFocusChanged = {
                                                if (it.isFocused) coroutineScope.launch {
                                                    state.show()
                                                    delay(500)
                                                }
                                            }
                                        )
                                    }
                                    Spacer(Modifier.height(8.dp))
                                    Column(Modifier.weight(1f)) {
                                        // Done ends entry: focus is cleared from every field, and
                                        // the software keyboard is hidden when a controller is
                                        // available. The focusRequester modifier is the target the
                                        // city field's Next flow focuses once the sheet closes.
                                        TextFieldWithIcons(
                                            label = stringResource(R.string.address_postal_code),
                                            onValueChange = onPostalCodeChange,
                                                    keyboardOptions = KeyboardOptions(
                                                keyboardType = KeyboardType.Text,
                                                imeAction = ImeAction.Done
                                            ),
                                            keyboardActions = KeyboardActions(
                                                onDone = {
                                                    stateFocusRequester.clearFocus()
                                                    keyboardController?.hide()
                                                }
                                            ),
                                            value = uiState.postalCode,
                                            modifier = Modifier.focusRequester(
                                                postalCodeFocusRequester
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Placed in the Box after the list, so it is drawn over the bottom of the
                    // scrolling form rather than below it; isLoading shows progress on the button
                    // while uiState.loading is true.
                    Column(modifier = Modifier.align(Alignment.BottomCenter).padding(18.dp).fillMaxWidth()) {
                        LabeledButton(
                            text = stringResource(R.string.continue_to_credit_card),
                            onClick = onContinue,
                            isLoading = uiState.loading
                        )
                    }
                }
            }
        }
    )
}

/**
 * Content of the bottom sheet: a query field above a scrolling list of state names. It owns no
 * list state; filtering happens wherever onQueryChange leads, and the new names arrive as the list
 * argument.
 */
@Composable
fun StateSearchList(
    list: List<String> = emptyList(),
    onSelect: (String) -> Unit,
    onQueryChange: (String) -> Unit
) {
    // Takes up to 75% of the available height; the 1 dp minimum keeps the sheet content from
    // measuring as zero height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.75f)
            .defaultMinSize(minHeight = 1.dp)
    ) {
        // No value is passed, so the field shows whatever SearchField keeps itself; each change is
        // only forwarded through onQueryChange.
        SearchField(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            label = stringResource(R.string.address_state),
            onQueryChanged = onQueryChange
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            // Every name is composed at once inside a scrolling Column rather than lazily; with an
            // empty list, only the search field shows.
            list.forEach {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp)
                        .padding(start = 30.dp)
                        .clickable {
                            // Passes the exact string shown in the row, so duplicate names in the
                            // list look the same to the listener.
                            onSelect(it)
                        }
                )
                // A divider follows every row, including the last.
                Divider(color = ThemeColors.Accent, thickness = 1.dp)
            }
        }
    }
}
