/*
 * Holds one immutable snapshot of the personal-information form: the field values, the loading,
 * error, button and dialog flags, and the fetch status. The view model swaps in copies rather than
 * mutating it.
 */
package com.talvelin.app.presentation.screens.account.profile.personalinfo

import com.talvelin.app.personalinfo.PersonalInfoAction
import com.talvelin.app.personalinfo.PersonalInfoErrorType
import com.talvelin.app.presentation.models.PUserGender
import app.ui.SnackbarMessage
import java.util.Calendar
import java.util.Date

data class PersonalInformationUIState(
    val firstName: String? = "",
    val lastName: String? = "",
    val dateOfBirth: Date = Date(),
    val gender: String = "",
    val genderSelfIdentify: String = "",
    val email: String? = "",
    val action: PersonalInfoAction = PersonalInfoAction.IDLE,
    val loading: Boolean = false,
    val error: SnackbarMessage.ErrorMessage? = null,
    val errorMessage: PersonalInfoErrorType? = null,
    val buttonEnabled: Boolean = false,
    val internetError: Boolean = false,
    val confirmUpdateUser: Boolean = false,
    val status: PersonalInfoState = PersonalInfoState.Idle.INSTANCE,
    val emailUpdatedUsioAlertMessage: String = "",
    val showEmailUpdatedDialog: Boolean = false,
    val alreadySavedEmail: String? = ""
) {
    val genders = PUserGender.values()
    /**
     * Built again for every copy, so it always matches dateOfBirth; with the default date it holds
     * the time the state was created.
     */
    val calendar: Calendar = Calendar.getInstance().apply { time = dateOfBirth }
}
