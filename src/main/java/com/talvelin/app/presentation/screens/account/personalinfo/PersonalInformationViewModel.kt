/*
 * Holds the personal-information form state for Compose. On creation it fetches the user's account
 * through the account service in the view model's scope and copies its fields into uiState, which
 * screens read but only this class replaces. isFormValid checks the current uiState fields, and
 * toUpdateUser turns those same fields into an UpdateUser, so both need the nullable fields
 * filled, by loading or by edits, before they are called.
 */
package com.talvelin.app.presentation.screens.account.personalinfo

import analytics.AnalyticsTracker

import androidx.activity.m_2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvelin.app.presentation.models.PUserGender
import com.talvelin.app.presentation.models.toPresentation
import com.talvelin.domain.model.UpdateUser

import extensions.isValidEmail

import java.util.Date

import kotlinx.coroutines.launch

import profile.PersonalInformationUiState

import services.AccountService

class PersonalInformationViewModel(
    private val accountService: AccountService,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    var showFirstNameError = false

    var showLastNameError = false

    var showEmailError = false

    var showDateOfBirthError = false

    var uiState by mutableStateOf(PersonalInformationUiState())
        private set

    init {
        viewModelScope.launch {
            loadUserAccount()
        }
    }

    private suspend fun loadUserAccount() {
        // Re-emits the current state before the account is fetched
        uiState = uiState.copy()

        // Any exception from the fetch or from the mapping is swallowed by runCatching, and on
        // failure uiState keeps its prior values. Date(user.dateOfBirth) reads the stored value as
        // epoch milliseconds, and a null self-identify text becomes an empty string.
        runCatching { accountService.userRepository.getUserAccount().toPresentation() }
            .onSuccess { user ->
                uiState = uiState.copy(
                    email = user.email,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    dateOfBirth = Date(user.dateOfBirth),
                    gender = user.gender.description,
                    genderSelfIdentify = user.genderSelfIdentify ?: ""
                )
            }
    }

    /**
     * Each non-null assertion throws if that field is null instead of returning false. The
     * self-identify text is required only when gender equals the SELF_IDENTIFY description, and
     * for any other gender that clause is true.
     */
    fun isFormValid() =
        uiState.firstName!!.isNotEmpty() && uiState.lastName!!.isNotEmpty() &&
            uiState.email!!.isValidEmail() && m_2.P(uiState.dateOfBirth!!) &&
            uiState.gender.isNotEmpty() &&
            (if (uiState.gender == PUserGender.SELF_IDENTIFY.description) uiState.genderSelfIdentify.isNotEmpty() else true)

    /**
     * Date.time turns the date back into the epoch milliseconds that loadUserAccount wrapped.
     * Gender is passed on as the description string held in uiState.
     */
    private fun toUpdateUser(): UpdateUser =
        UpdateUser(
            dateOfBirth = uiState.dateOfBirth!!.time,
            gender = uiState.gender,
            genderSelfIdentify = uiState.genderSelfIdentify,
            email = uiState.email!!,
            firstName = uiState.firstName!!,
            lastName = uiState.lastName!!
        )
}
