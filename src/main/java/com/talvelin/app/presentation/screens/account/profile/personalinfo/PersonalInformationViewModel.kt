/*
 * Drives the personal-information form through one observable uiState snapshot that each handler
 * replaces with a copy. Init loads the account into it and, at the same time, runs
 * getDCVariableCoroutine with this view model. Each field edit sets or clears the empty-field
 * error and then recomputes whether saving is allowed. Saving sets loading and hands the view
 * model to updateUserCoroutine, and toUpdateUser turns the current snapshot into an UpdateUser. A
 * separate flow tracks which picker the bottom sheet shows.
 */
package com.talvelin.app.presentation.screens.account.profile.personalinfo

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode.ErrorReporter
import app.extensions.isAdult
import app.personalinfo.getDCVariableCoroutine
import app.util.isValidEmail
import com.talvelin.app.presentation.models.PUserGender
import com.talvelin.app.presentation.models.toPresentation
import app.subscription.GetUserAccount
import app.subscription.SettingsPropertiesHolderA
import app.subscription.UserRepoHolder
import app.subscription.UserRepositoryHolderA
import app.base.ScreenState
import app.ui.BottomSheetState
import app.ui.ContentKey
import app.ui.SnackbarMessage
import app.personalinfo.updateUserCoroutine
import com.talvelin.app.personalinfo.PersonalInfoAction
import com.talvelin.app.personalinfo.PersonalInfoErrorType
import app.ui.toDisplayError
import auth.ApiException
import auth.ApiUnavailableException
import com.talvelin.common.failure.ApiError
import com.talvelin.domain.model.UpdateUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

@Suppress("AttributeName")
class PersonalInformationViewModel(
    val userRepository: GetUserAccount,
    val updateUserRepository: UserRepositoryHolderA,
    val sessionManager: ErrorReporter,
    val validator: UserRepoHolder,
    val emailValidator: SettingsPropertiesHolderA
) : ViewModel() {
    @Suppress("VariableNaming")
    val uiState = mutableStateOf(PersonalInformationUIState())
    private val stateFlow = MutableStateFlow(ScreenState.IDLE)
    val stateHolder = stateFlow.asStateFlow()
    private var dataLoaded = false
    // Which picker the screen's bottom sheet shows
    private val sheetFlow = MutableStateFlow(BottomSheetState())
    val bottomSheetState = sheetFlow.asStateFlow()
    /**
     * Same snapshot as getState(). Its JVM getter would otherwise also be named getState and clash
     * with the private function, so JvmName renames it.
     */
    val state: PersonalInformationUIState @JvmName("currentState") get() = uiState.value

    /**
     * Both coroutines start at once on viewModelScope, so neither waits for the other.
     */
    init {
        viewModelScope.launch {
            fetchUserData()
        }
        viewModelScope.launch {
            getDCVariableCoroutine(this@PersonalInformationViewModel)
        }
    }

    /**
     * Requires both names to be non-empty, an e-mail that passes isValidEmail and an adult
     * dateOfBirth. A null e-mail fails because it is compared with true. Gender is not checked
     * here. Every call also clears the snackbar error and internetError.
     */
    fun updateButtonEnabled() {
        with(getState()) {
            val isValid =
                (
                    !firstName.isNullOrEmpty() &&
                        email?.isValidEmail() == true &&
                        !lastName.isNullOrEmpty() &&
                        dateOfBirth.isAdult()
                    )
            uiState.value = uiState.value.copy(error = null, buttonEnabled = isValid, internetError = false)
        }
    }

    /**
     * Adds gender to the button's checks. A non-empty gender is required, and when it equals
     * SELF_IDENTIFY's description the self-identify text must be non-empty too. For example,
     * self-identify with blank text yields false.
     */
    fun isFormValid(): Boolean =
        with(getState()) {
            val isFormFilledResult =
                !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() && email?.isValidEmail() == true &&
                    dateOfBirth.isAdult()
            if (gender == PUserGender.SELF_IDENTIFY.description) {
                isFormFilledResult && gender.isNotEmpty() && genderSelfIdentify.isNotEmpty()
            } else {
                isFormFilledResult && gender.isNotEmpty()
            }
        }

    /**
     * Status becomes Loading before the coroutine starts. On success every field is filled, and
     * the loaded e-mail is also stored in alreadySavedEmail, apart from the editable one.
     */
    fun fetchUserData() {
        uiState.value = uiState.value.copy(status = PersonalInfoState.Loading.INSTANCE)
        viewModelScope.launch {
            // runCatching also catches failures in toPresentation, so each call takes exactly one
            // of the two branches below.
            val userResult = runCatching { userRepository.invoke().toPresentation() }
            userResult.getOrNull()?.let { userInformation ->
                uiState.value = getState().copy(
                    firstName = userInformation.firstName,
                    lastName = userInformation.lastName,
                    dateOfBirth = Date(userInformation.dateOfBirth),
                    gender = userInformation.gender.description,
                    genderSelfIdentify = userInformation.genderSelfIdentify ?: "",
                    email = userInformation.email,
                    status = PersonalInfoState.Data.INSTANCE,
                    alreadySavedEmail = userInformation.email
                )
            }
            userResult.exceptionOrNull()?.let {
                // An unavailable API sets the no-connection status, and a match with the
                // ApiException object sets the error status. Any other failure only raises a
                // snackbar error and leaves status at Loading.
                if (it is ApiUnavailableException) {
                    uiState.value = getState().copy(status = PersonalInfoState.NoConnectionError.INSTANCE)
                } else if (it == ApiException) {
                    uiState.value = getState().copy(status = PersonalInfoState.Error.INSTANCE)
                } else {
                    uiState.value = getState().copy(error = SnackbarMessage.ErrorMessage())
                }
            }
        }
    }

    private fun getState() = uiState.value

    // The form's handlers: each edit re-checks the save button
    fun onFirstNameChange(value: String) = edit(getState().copy(firstName = value))
    fun onLastNameChange(value: String) = edit(getState().copy(lastName = value))
    fun updateDate(value: Date) = edit(getState().copy(dateOfBirth = value))
    fun onGenderChange(value: String) = edit(getState().copy(gender = value))
    fun onSpecifyGenderChange(value: String) = edit(getState().copy(genderSelfIdentify = value))
    fun onEmailChange(value: String) = edit(getState().copy(email = value))

    /**
     * The edited copy must be written first, because updateButtonEnabled reads uiState. In the
     * other order the button would be judged on the previous values.
     */
    private fun edit(changed: PersonalInformationUIState) {
        // A name or e-mail left empty says so under its field, as a save of the form would.
        val empty = with(changed) { firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || email.isNullOrEmpty() }
        uiState.value = changed.copy(errorMessage = if (empty) PersonalInfoErrorType.Empty else null)
        updateButtonEnabled()
    }

    /**
     * A fresh BottomSheetState is built for the key rather than a copy, so its other fields go
     * back to their defaults.
     */
    fun onBottomSheetContentChange(key: ContentKey) {
        sheetFlow.value = BottomSheetState(key)
    }

    /**
     * loading turns on before the coroutine starts, and nothing in this class turns it off.
     */
    fun onUpdateUser() {
        uiState.value = getState().copy(loading = true)
        viewModelScope.launch { updateUserCoroutine(this@PersonalInformationViewModel) }
    }

    // The saved dialog's OK leads back to the account.
    fun hideDialog() {
        uiState.value = getState().copy(showEmailUpdatedDialog = false, action = PersonalInfoAction.BACK)
    }

    /**
     * Falls back to a generic ErrorMessage when apiError is null or toDisplayError gives null.
     */
    fun showApiError(apiError: ApiError?) {
        uiState.value = getState().copy(
            error = apiError?.toDisplayError() ?: SnackbarMessage.ErrorMessage()
        )
    }

    companion object {
        /**
         * The !! calls throw NullPointerException if the e-mail or either name is null.
         * isFormValid returning true rules that out. dateOfBirth is sent as epoch milliseconds.
         */
        fun toUpdateUser(model: PersonalInformationViewModel): UpdateUser {
            return UpdateUser(
                dateOfBirth = model.getState().dateOfBirth.time,
                gender = model.getState().gender,
                genderSelfIdentify = model.getState().genderSelfIdentify,
                email = model.getState().email!!,
                firstName = model.getState().firstName!!,
                lastName = model.getState().lastName!!
            )
        }
    }
}
