/*
 * Renders the registration form for a new user's name, birth date, gender and address, and passes
 * the view model's outcomes on to the caller. RegisterUserScreen reads the view model's UI state
 * and bottom-sheet state. It turns the state's action and error fields into the
 * onPostalCodeDisabled, onContinue and onError callbacks, and hands view-model methods down as
 * field handlers. RegisterUserContent lays the fields out inside a modal bottom sheet whose body
 * is chosen by the sheet state's content key. Each picker field sets that key before showing the
 * sheet, and each selection hides the sheet again. Typed fields hide the sheet when they gain
 * focus, and Continue is enabled only once every checked field passes.
 */
package app.onboarding.register

import com.devcycle.sdk.android.api.trackScreenView
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.unlogged.UnLoggedMainAppState
import com.bravemex.core.SDK
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PUserGender
import app.ui.BottomSheetState
import app.ui.ContentKey
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.SearchField
import app.ui.SnackbarMessage
import app.ui.ProfileFormFields.datePicker
import app.ui.ProfileFormFields.genderPicker
import app.extensions.isAdult
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.talvelin.app.presentation.screens.onboarding.register.register.RegisterUserViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.theme.ThemeColors

/**
 * Connects the view model to the stateless RegisterUserContent: state flows down as values, and
 * edits flow back up as view-model method references or small lambdas.
 */
@Composable
fun RegisterUserScreen(
    model: RegisterUserViewModel = hiltViewModel(),
    mainAppState: UnLoggedMainAppState,
    onContinue: () -> Unit,
    onError: (errorMessage: SnackbarMessage.ErrorMessage) -> Unit,
    onPostalCodeDisabled: () -> Unit,
    paddingValues: PaddingValues = PaddingValues()) {
    // stringResource can only be read during composition, so the invalid-date snackbar data is
    // resolved here for the birth-date lambda, which runs later outside composition.
    val invalidDateTitle = stringResource(R.string.invalid_date_title)
    val invalidDateMessage = stringResource(R.string.invalid_date_message)
    val invalidDateMessageData = SnackbarMessage.ErrorMessage(invalidDateMessage,invalidDateTitle,SnackbarDuration.Short)
    // collectAsState recomposes this screen whenever the events flow emits, and its current value
    // is passed to the content as the bottom-sheet state.
    val bottomSheetState = model.eventsStateFlow.collectAsState()
    // The effect restarts whenever the action changes. A non-IDLE action runs its matching
    // callback, and resetStatus is then called for every non-IDLE action, including ones with no
    // branch here. For example, CONTINUE calls onContinue and then resetStatus.
    LaunchedEffect(model.getUiState().action) {
        if (model.getUiState().action != RegisterAction.IDLE) {
            when (model.getUiState().action) {
                RegisterAction.POSTAL_CODE_DISABLED -> {
                    onPostalCodeDisabled()
                }
                RegisterAction.CONTINUE -> {
                    onContinue()
                }
                else -> {
                }
            }
            model.resetStatus()
        }
    }
    // Restarts whenever the error changes. A non-null error is forwarded once, and the error is
    // then written back as null, so a later equal error still changes the key from null and is
    // reported again.
    LaunchedEffect(model.getUiState().error){
        model.getUiState().error?.let {
            onError(it)
        }
        model.uiState.value = model.getUiState().copy(error = null)
    }
    val uiState = model.getUiState()
    RegisterUserContent(uiState,
        bottomSheetState.value,
        model::onFirstNameChange,
        model::onLastNameChange,
        {
            // A birth date that fails isAdult leaves dateOfBirth unchanged and shows the
            // invalid-date snackbar through mainAppState. Only a passing date is copied into the
            // UI state, and it is written directly rather than through a view-model method.
            if(!it.isAdult()){
                mainAppState.showSnackBarData(invalidDateMessageData)
            }
            else{
                model.uiState.value = model.getUiState().copy(dateOfBirth = it)
            }
        },
        model::onGenderChange,
        model::onAddressOneChange,
        model::onAddressTwoChange,
        model::onCityChange,
        model::onStateChange,
        model::onPostalCodeChange,
        model::onContinue,
        model::onSpecifyGenderChange,
        model::performQuery,
        paddingValues,
        { model.onBottomSheetContentChange(it) }
    )

    // Runs on every ON_RESUME, including a return from the background, so one visit can tag the
    // page and record a screen view more than once.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Throwable is caught so a failure in the BraveMex SDK is only logged and never ends
            // the screen.
            try{
                SDK.tagPage("Sign Up/Create Account")
            }
            catch (e: Throwable){
                Log.e("BraveMexService","Unable to tag page",e)
            }
            // Runs after the page-tag attempt whatever its outcome, because the catch above
            // absorbs any failure.
            model.trackScreenView("RegisterUserScreen")
        }
    }
}

/**
 * Holds no form state of its own: every field shows what uiState carries, and every edit goes out
 * through a callback. The opt-ins cover the Material bottom-sheet APIs and
 * LocalSoftwareKeyboardController.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun RegisterUserContent(uiState: RegisterUserUIState,
                        bottomSheetState: BottomSheetState,
                        onFirstNameChange: (String) -> Unit,
                        onLastNameChange:(String) -> Unit,
                        onDateBirthChange: (Date) -> Unit,
                        onGenderChange: (String) -> Unit,
                        onAddressOneChange: (String) -> Unit,
                        onAddressTwoChange: (String) -> Unit,
                        onCityChange: (String) -> Unit,
                        onStateChange: (String) -> Unit,
                        onPostalCodeChange: (String) -> Unit,
                        onContinue: () -> Unit,
                        onSpecifyGenderChange: (String) -> Unit,
                        onQueryChange: (String) -> Unit,
                        innerPadding: PaddingValues,
                        onBottomSheetContentChange: (ContentKey) -> Unit){
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val stateFocusRequester = remember { FocusRequester() }
    // The sheet starts hidden. show and hide are suspend functions, so every call to them below is
    // launched in the composition-bound scope, which cancels them if this content leaves
    // composition.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetContent = {
            when(bottomSheetState.bottomSheetContent){
                ContentKey.DateOfBirthContent.INSTANCE -> datePicker({ date ->
                    onDateBirthChange(date)
                    scope.launch { sheetState.hide() }
                })
                // The picker lists gender descriptions, and the description string is what gets
                // stored. The self-identify check further down compares against that same
                // description.
                ContentKey.GenderContent.INSTANCE -> genderPicker(uiState.genders.map { it.description }, { gender ->
                    onGenderChange(gender)
                    scope.launch { sheetState.hide() }
                })
                // The query typed in the sheet goes to onQueryChange. The list shown is whatever
                // stateList the next uiState carries, and choosing a state stores it and hides the
                // sheet.
                ContentKey.StateListContent.INSTANCE -> StateSearchList(uiState.stateList, { state ->
                    onStateChange(state)
                    scope.launch { sheetState.hide() }
                }, onQueryChange)
                else -> {} }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        scrimColor = Color.Transparent
    ) {
        // Start and end padding are resolved with LayoutDirection.Ltr, so in a right-to-left
        // layout they are computed as if the layout were left-to-right. verticalScroll comes after
        // padding, so the scrolling area sits inside the insets.
        Column(modifier = Modifier
            .fillMaxSize()
            .testTag("lr-hide")
            .padding(
                start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                top = innerPadding.calculateTopPadding(),
                end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                bottom = innerPadding.calculateBottomPadding()
            )
            .verticalScroll(rememberScrollState())) {
            // Like the other typed fields, this one hides any open sheet when it gains focus, and
            // it is disabled while uiState.loading is true.
            TextFieldWithIcons(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                value = uiState.firstName,
                onValueChange = onFirstNameChange,
                placeholder = stringResource(R.string.register_user_first_name_placeholder),
                onFocus = { scope.launch { sheetState.hide() } },
                singleLine = true,
                enabled = !uiState.loading
            )
            TextFieldWithIcons(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                value = uiState.lastName,
                onValueChange = onLastNameChange,
                placeholder = stringResource(R.string.register_user_last_name_placeholder),
                onFocus = { scope.launch { sheetState.hide() } },
                singleLine = true,
                enabled = !uiState.loading
            )
            // Only a valid (adult) birth date is shown in the field
            val formattedDate = if(uiState.dateOfBirth.isAdult()){
                // Formats with the device locale, for example a date in March 1990 as "Mar 05,
                // 1990". A new formatter is created on each composition.
                SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(uiState.dateOfBirth)
            } else ""
            // The date field is read-only. Tapping it clears focus from any typed field, selects
            // the date-picker content and then shows the sheet, in that order, so the sheet opens
            // with the right body. onValueChange parses the text back with the same pattern, and a
            // failed parse is dropped without calling onDateBirthChange.
            TextFieldWithIcons(
                modifier = Modifier
                    .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                        focusManager.clearFocus()
                        onBottomSheetContentChange(ContentKey.DateOfBirthContent.INSTANCE)
                        scope.launch { sheetState.show() }
                    }
                    .padding(top = dimensionResource(R.dimen.size_4)),
                value = formattedDate,
                onValueChange = {
                    runCatching { SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).parse(it) }
                        .getOrNull()
                        ?.let(onDateBirthChange)
                },
                placeholder = stringResource(R.string.date_of_birth),
                trailingIcon = Icons.Default.DateRange,
                singleLine = true,
                enabled = true,
                readOnly = true
            )
            // Uses the same tap-to-open pattern for the gender sheet. This field, like the date
            // and state pickers, stays enabled while loading, unlike the typed fields.
            TextFieldWithIcons(
                modifier = Modifier
                    .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                        focusManager.clearFocus()
                        onBottomSheetContentChange(ContentKey.GenderContent.INSTANCE)
                        scope.launch { sheetState.show() }
                    }
                    .padding(top = dimensionResource(R.dimen.size_4)),
                value = uiState.gender,
                onValueChange = onGenderChange,
                placeholder = stringResource(R.string.register_user_gender_placeholder),
                trailingIcon = Icons.Default.ArrowDropDown,
                singleLine = true,
                enabled = true,
                readOnly = true
            )

            // Shown only while the stored gender equals the self-identify description. Picking
            // another gender hides the field, but this code does not clear specifyGender.
            if(uiState.gender == PUserGender.SELF_IDENTIFY.description){
                TextFieldWithIcons(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                    value = uiState.specifyGender,
                    onValueChange = onSpecifyGenderChange,
                    placeholder = stringResource(R.string.register_user_specify_gender),
                    onFocus = { scope.launch { sheetState.hide() } },
                    singleLine = true,
                    enabled = !uiState.loading
                )
            }
            TextFieldWithIcons(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                value = uiState.addressOne,
                onValueChange = onAddressOneChange,
                placeholder = stringResource(R.string.address_line_one),
                onFocus = { scope.launch { sheetState.hide() } },
                enabled = !uiState.loading
            )
            TextFieldWithIcons(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                value = uiState.addressTwo,
                onValueChange = onAddressTwoChange,
                placeholder = stringResource(R.string.address_line_two),
                onFocus = { scope.launch { sheetState.hide() } },
                enabled = !uiState.loading
            )
            // City and state share the row equally through matching weights, separated by 10dp.
            Row(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ){
                TextFieldWithIcons(
                    modifier = Modifier.weight(.5f),
                    value = uiState.city,
                    onValueChange = onCityChange,
                    placeholder = stringResource(R.string.address_city),
                    onFocus = { scope.launch { sheetState.hide() } },
                    enabled = !uiState.loading
                )
                // Only the click handler opens the state sheet. When this field gains focus,
                // onFocus clears focus and hides the sheet, so the read-only field does not keep
                // keyboard focus.
                TextFieldWithIcons(
                    modifier = Modifier
                        .weight(.5f)
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                            focusManager.clearFocus()
                            onBottomSheetContentChange(ContentKey.StateListContent.INSTANCE)
                            scope.launch { sheetState.show() }
                        }
                        .focusRequester(stateFocusRequester),
                    value = uiState.state,
                    onValueChange = onStateChange,
                    placeholder = stringResource(R.string.address_state),
                    trailingIcon = Icons.Default.ArrowDropDown,
                    onFocus = {
                        focusManager.clearFocus()
                        scope.launch { sheetState.hide() }
                    },
                    singleLine = true,
                    enabled = true,
                    readOnly = true
                )
            }
            // This is the only field with a number keyboard and a Done action, which hides the
            // keyboard. The other fields keep the default Next action.
            TextFieldWithIcons(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_4)),
                value = uiState.postalCode,
                onValueChange = onPostalCodeChange,
                placeholder = stringResource(R.string.address_zip_code),
                onFocus = { scope.launch { sheetState.hide() } },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                enabled = !uiState.loading
            )
            // imePadding gives this spacer the keyboard's height while the keyboard is open, so
            // the scroll can bring the last field and the button above it.
            Spacer(modifier = Modifier.imePadding())

            // Continue is enabled only when each listed text field is non-empty and the birth date
            // passes isAdult. specifyGender is not part of the check. For example, with every
            // field filled but a birth date that fails isAdult, isFormValid is false.
            val isFormValid = uiState.firstName.isNotEmpty() && uiState.lastName.isNotEmpty() &&
                uiState.gender.isNotEmpty() && uiState.dateOfBirth.isAdult() &&
                uiState.addressOne.isNotEmpty() && uiState.addressOne.isNotEmpty() &&
                uiState.city.isNotEmpty() && uiState.postalCode.isNotEmpty() && uiState.state.isNotEmpty()
            // A tap calls onContinue, and the view model's response comes back through uiState's
            // action field, which the screen's effect handles. isLoading shows the button's
            // loading state while uiState.loading is true.
            LabeledButton(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.size_4))
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                text = stringResource(R.string.continue_button),
                isLoading = uiState.loading,
                onClick = { onContinue() },
                enabled = isFormValid
            )
        }
    }
}

/**
 * The body of the state sheet: a search field above a scrollable list, sized to fill the width and
 * up to 0.75 of the available height. defaultMinSize keeps the column from measuring at zero
 * height when the list is empty.
 */
@Composable
fun StateSearchList(states: List<String> = emptyList(), onSelect: (String) -> Unit, onQueryChange: (String) -> Unit){
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(0.75f)
        .defaultMinSize(minHeight = 1.dp)){
        // Each query change is forwarded as typed, with no debounce or trimming here. Filtering is
        // up to the caller, through the states list it passes back.
        SearchField(modifier = Modifier.padding(horizontal = 18.dp, vertical = 16.dp),
            onQueryChanged = { query ->
                onQueryChange(query)
            },
            placeholder = stringResource(id = R.string.address_state))
        Column(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())) {
            // Each state is a full-width tappable row that passes its exact string to onSelect,
            // followed by a divider, including after the last row.
            states.forEach {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp)
                        .padding(start = 30.dp)
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) { onSelect(it) }
                )
                Divider(color = ThemeColors.DividerColor, thickness = 1.dp)
            }
        }
    }
}

/**
 * The form's field: the shared text field with a vector trailing icon, a focus callback and an
 * enabled flag.
 */
@Composable
private fun TextFieldWithIcons(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    trailingIcon: ImageVector? = null,
    onFocus: () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    readOnly: Boolean = false
) = app.ui.TextFieldWithIcons(
    modifier = modifier.onFocusChanged { if (it.isFocused) onFocus() },
    value = value,
    onValueChange = onValueChange,
    placeholder = placeholder,
    trailingIcon = trailingIcon?.let { rememberVectorPainter(it) },
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    disabled = !enabled,
    readOnly = readOnly
)
