/*
 * Renders the personal-information edit form and passes field edits and the save click to the view
 * model given as model. PersonalInformationScreen reads the model's uiState and collected
 * bottomSheetState, reacts to action and error changes with effects, and picks what to draw from
 * the status. Only the Data status shows PersonalInformationContent, which gets plain callbacks
 * instead of the model. In the content, the date and gender fields are read-only and open one
 * shared modal bottom sheet whose picker depends on the model's bottom sheet content key, so that
 * key is requested before the sheet is shown. fieldErrorText turns the one shared error type into
 * each field's error text.
 */
package app.personalinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.devcycle.sdk.android.api.ScreenViewTag
import com.talvelin.app.personalinfo.PersonalInfoAction
import com.talvelin.app.personalinfo.PersonalInfoErrorType
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PUserGender
import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInfoState
import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationUIState
import com.talvelin.app.presentation.screens.account.profile.personalinfo.PersonalInformationViewModel
import app.ui.BottomSheetState
import app.ui.ConfirmDialog
import app.ui.ContentKey
import app.ui.LabeledButton
import app.ui.LifecycleEventEffect
import app.ui.PasswordField
import app.ui.SnackbarMessage
import app.ui.TextButton
import app.ui.ProfileFormFields.datePicker
import app.ui.ProfileFormFields.genderPicker
import app.location.error.NoConnectionBanner
import app.location.error.NoConnectionError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import modifiers.centerHorizontally
import app.extensions.isAdult

/**
 * The model defaults to one resolved through Hilt and onSnackbar defaults to NoOpConsumer.
 * onAccountScreen has no default because both the BACK action and the cancel button navigate with
 * it.
 */
@Composable
fun PersonalInformationScreen(
    model: PersonalInformationViewModel = hiltViewModel(),
    onSnackbar: (SnackbarMessage) -> Unit = NoOpConsumer,
    onAccountScreen: () -> Unit,
    innerPadding: PaddingValues = PaddingValues(),
) {
    val personalInformationModel = model
    // Collected with lifecycle awareness; the content reads the sheet key from this value to
    // decide which picker the sheet holds.
    val bottomSheetState by personalInformationModel.bottomSheetState.collectAsStateWithLifecycle()
    // Read straight from the model's value. The two effects below are keyed on its action and
    // error fields, and the when further down branches on its status.
    val uiState: PersonalInformationUIState = personalInformationModel.uiState.value

    // Keyed on action, so this runs again each time the action changes. The check reads the
    // model's current value, not the captured uiState, and only BACK navigates.
    LaunchedEffect(uiState.action) {
        if (personalInformationModel.uiState.value.action == PersonalInfoAction.BACK) {
            onAccountScreen()
        }
    }

    // A non-null error goes to onSnackbar, then the model's error is set to null so the same
    // message is not sent again. If the screen recomposes with the cleared error, the restarted
    // effect finds null and does nothing.
    LaunchedEffect(uiState.error) {
        personalInformationModel.uiState.value.error?.let {
            onSnackbar(it)
            personalInformationModel.uiState.value = personalInformationModel.uiState.value.copy(error = null)
        }
    }

    // The invalid-date snackbar is built here because stringResource only works during
    // composition, while the message is sent later from the date callback.
    val dateTitle = stringResource(id = R.string.invalid_date_title)
    val dateMessage = stringResource(id = R.string.invalid_date_message)
    val snackMessage = SnackbarMessage.ErrorMessage(dateMessage, dateTitle, SnackbarDuration.Short)

    when (uiState.status) {
        is PersonalInfoState.Data -> {
            PersonalInformationContent(
                uiState = personalInformationModel.uiState.value,
                bottomSheetState = bottomSheetState,
                onAcceptDialog = { personalInformationModel.hideDialog() },
                onFirstNameChange = { personalInformationModel.onFirstNameChange(it) },
                onLastNameChange = { personalInformationModel.onLastNameChange(it) },
                onDateBirthChange = { date: Date ->
                    if (!date.isAdult()){
                        // This only warns: a date that fails isAdult still goes on to updateDate,
                        // so the model stores it either way.
                        onSnackbar(snackMessage)
                    }
                    personalInformationModel.updateDate(date)
                     },
                onGenderChange = {
                    personalInformationModel.onGenderChange(it)
                     },
                onSpecifyGenderChange = { personalInformationModel.onSpecifyGenderChange(it) },
                onEmailChange = { personalInformationModel.onEmailChange(it) },
                onAccountScreen = onAccountScreen,
                onUpdateUser = { personalInformationModel.onUpdateUser() },
                innerPadding = innerPadding,
                onBottomSheetContentChange = { personalInformationModel.onBottomSheetContentChange(it) },
            )
        }
        is PersonalInfoState.Error -> {
            // Error and NoConnectionError both show the no-connection view with a retry that calls
            // fetchUserData again. They differ only in padding: innerPadding here, and a fixed 30
            // dp horizontal inset in the next branch.
            NoConnectionError(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                onRetry = { personalInformationModel.fetchUserData() },
            )
        }
        is PersonalInfoState.NoConnectionError -> {
            NoConnectionError(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp),
                onRetry = { personalInformationModel.fetchUserData() },
            )
        }
        else -> {
            // Any other status, such as one still loading, draws an empty full-size box so the
            // screen stays blank until data or an error arrives.
            Box(modifier = Modifier.fillMaxSize())
        }
    }
    // Each ON_RESUME reported by LifecycleEventEffect tags the screen view again through the
    // model's session manager, so coming back to this screen counts as another view.
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            ScreenViewTag.tag(personalInformationModel.sessionManager, "PersonalInformationScreen")
        }
    }
}

/**
 * Keeps no form state of its own. Every value comes from uiState, every change leaves through a
 * callback, and it holds only the focus manager, the sheet state and a coroutine scope for showing
 * and hiding the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PersonalInformationContent(
    uiState : PersonalInformationUIState,
    bottomSheetState: BottomSheetState,
    onAcceptDialog: () -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onDateBirthChange: (Date) -> Unit,
    onGenderChange: (String) -> Unit,
    onSpecifyGenderChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onAccountScreen: () -> Unit,
    onUpdateUser: () -> Unit,
    innerPadding : PaddingValues,
    onBottomSheetContentChange: (ContentKey) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The sheet starts hidden. show and hide are suspend calls, so the click and select handlers
    // below launch them in scope.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    // Visibility follows uiState.showEmailUpdatedDialog. Dismissing calls NoOpAction, so only
    // confirming, which calls onAcceptDialog, can lead to the flag being cleared.
    ConfirmDialog(
        title = stringResource(R.string.request_received),
        message = uiState.emailUpdatedUsioAlertMessage,
        confirmText = stringResource(R.string.ok),
        show = uiState.showEmailUpdatedDialog,
        onDismiss = NoOpAction,
        onConfirm = onAcceptDialog,
    )

    // The sheet's content is chosen by bottomSheetState.bottomSheetContent, and any other key
    // gives an empty sheet. Each picker reports the choice first and then hides the sheet. The
    // transparent scrim leaves the form undimmed behind it.
    ModalBottomSheetLayout(
        sheetContent = {
            when (bottomSheetState.bottomSheetContent) {
                ContentKey.DateOfBirthContent.INSTANCE -> {
                    // The picker starts at the current dateOfBirth. The chosen date goes through
                    // onDateBirthChange, so when PersonalInformationScreen supplies that callback,
                    // the adult check and its snackbar also apply here.
                    datePicker(
                        onSelect = { date ->
                            onDateBirthChange(date)
                            scope.launch { sheetState.hide() }
                        },
                        date = uiState.dateOfBirth,
                    )
                }
                ContentKey.GenderContent.INSTANCE -> {
                    // The options are the description strings of uiState.genders, and
                    // onGenderChange receives the chosen string. The self-identify field below
                    // compares uiState.gender against SELF_IDENTIFY's description.
                    genderPicker(
                        options = uiState.genders.map { it.description },
                        onSelect = { gender ->
                            onGenderChange(gender)
                            scope.launch { sheetState.hide() }
                        },
                    )
                }
                else -> {}
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        scrimColor = Color.Transparent,
    ) {
        // innerPadding is applied before verticalScroll, so the insets stay fixed around the
        // viewport and the content scrolls inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("lr-hide")
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = innerPadding.calculateBottomPadding(),
                )
                .verticalScroll(rememberScrollState())
        ) {
            // First and last name
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Both name fields share one fieldError, so they show the same error text; each
                // shows it only while it is empty.
                PasswordField(
                    modifier = Modifier.weight(0.5f),
                    value = uiState.firstName ?: "",
                    onValueChange = onFirstNameChange,
                    errorText = fieldErrorText(uiState.errorMessage),
                    isError = uiState.errorMessage != null && uiState.firstName.isNullOrEmpty(),
                )

                PasswordField(
                    modifier = Modifier.weight(0.5f),
                    value = uiState.lastName ?: "",
                    onValueChange = onLastNameChange,
                    errorText = fieldErrorText(uiState.errorMessage),
                    isError = uiState.errorMessage != null && uiState.lastName.isNullOrEmpty(),
                )
            }

            // Date of birth, picked from the bottom sheet
            PasswordField(
                modifier = Modifier
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                    ) {
                        // Focus is cleared first so no text field keeps focus, or its keyboard,
                        // while the sheet opens.
                        focusManager.clearFocus()
                        // The key is requested only when another picker was last shown, which
                        // avoids a needless model call when the date sheet is opened again.
                        if (bottomSheetState.bottomSheetContent != ContentKey.DateOfBirthContent.INSTANCE) {
                            onBottomSheetContentChange(ContentKey.DateOfBirthContent.INSTANCE)
                        }
                        // show starts right after the key request. The sheet draws whichever
                        // picker the collected bottomSheetState holds, so the visible picker
                        // follows the model's key.
                        scope.launch { sheetState.show() }
                    }
                    .padding(top = 16.dp),
                value = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(uiState.dateOfBirth),
                onValueChange = { value ->
                    SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).parse(value)?.let(onDateBirthChange)
                },
                placeholder = Date().toString(),
                trailingIcon = Icons.Filled.DateRange,
                singleLine = true,
                readOnly = true,
            )

            // Gender, picked from the bottom sheet
            PasswordField(
                modifier = Modifier
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                    ) {
                        // Same sequence as the date field: clear focus, switch the key to gender
                        // if needed, then show the sheet.
                        focusManager.clearFocus()
                        // For example, after the date picker was used, the key is
                        // DateOfBirthContent, so this branch switches it to GenderContent before
                        // showing.
                        if (bottomSheetState.bottomSheetContent != ContentKey.GenderContent.INSTANCE) {
                            onBottomSheetContentChange(ContentKey.GenderContent.INSTANCE)
                        }
                        scope.launch { sheetState.show() }
                    }
                    .padding(top = 16.dp),
                value = uiState.gender,
                onValueChange = onGenderChange,
                placeholder = stringResource(R.string.register_user_gender_placeholder),
                trailingIcon = Icons.Filled.ArrowDropDown,
                singleLine = true,
                readOnly = true,
            )

            // Specify Gender (condicional, solo si se selecciona "self-identify")
            if (uiState.gender == PUserGender.SELF_IDENTIFY.description) {
                // Appears only when the gender string equals SELF_IDENTIFY's description. Picking
                // any other gender removes the field, but genderSelfIdentify is left as it was in
                // uiState. Focusing it hides the sheet, and it is marked as an error only while an
                // error is set and the text is empty.
                PasswordField(
                    modifier = Modifier.padding(top = 16.dp),
                    value = uiState.genderSelfIdentify,
                    onValueChange = onSpecifyGenderChange,
                    placeholder = stringResource(R.string.register_user_specify_gender),
                    onFocused = { scope.launch { sheetState.hide() } },
                    singleLine = true,
                    errorText = fieldErrorText(uiState.errorMessage),
                    isError = uiState.errorMessage != null && uiState.genderSelfIdentify.isEmpty(),
                )
            }

            // Email
            PasswordField(
                modifier = Modifier.padding(top = 16.dp),
                value = uiState.email ?: "",
                onValueChange = onEmailChange,
                placeholder = uiState.email,
                errorText = fieldErrorText(uiState.errorMessage),
                isError = uiState.errorMessage != null && uiState.email.isNullOrEmpty(),
            )

            Spacer(modifier = Modifier.weight(1f))

            // The banner depends only on internetError, not on status. It can appear here while
            // the form still shows the loaded data.
            if (uiState.internetError) {
                NoConnectionBanner(modifier = Modifier.padding(vertical = 12.dp))
            }

            // Save is clickable only while buttonEnabled is true and shows a loading state from
            // uiState.loading. Every click goes to onUpdateUser, and the model does the saving.
            LabeledButton(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.button_save),
                isLoading = uiState.loading,
                onClick = { onUpdateUser() },
                enabled = uiState.buttonEnabled,
            )

            // Cancel calls onAccountScreen directly without onUpdateUser, so edits already passed
            // to the model are not saved.
            TextButton(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .centerHorizontally(),
                text = stringResource(R.string.cancel_button),
                onClick = { onAccountScreen() },
            )
        }
    }
}

/**
 * Maps the shared error type to text that every field uses. Null gives an empty string, so fields
 * with no error show no text. This when has no else branch, so adding a new PersonalInfoErrorType
 * stops it compiling until that type is handled here.
 */
@Composable
fun fieldErrorText(error: PersonalInfoErrorType?): String {
    return when (error) {
        PersonalInfoErrorType.Unexpected -> stringResource(R.string.unexpected_error)
        PersonalInfoErrorType.Empty -> stringResource(R.string.field_empty)
        null -> ""
    }
}
