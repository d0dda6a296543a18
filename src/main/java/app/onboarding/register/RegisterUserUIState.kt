/*
 * Holds the registration form's field values along with its loading flag, provider, pending
 * action, error and state list; the view model replaces it through copy.
 */
package app.onboarding.register

import app.ui.SnackbarMessage
import com.talvelin.app.presentation.models.PUserGender
import java.util.Date

data class RegisterUserUIState(
    val firstName: String = "",
    val lastName: String = "",
    val dateOfBirth: Date = Date(),
    val gender: String = "",
    val specifyGender: String = "",
    val addressOne: String = "",
    val addressTwo: String = "",
    val state: String = "",
    val city: String = "",
    val postalCode: String = "",
    val loading: Boolean = false,
    val provider: String? = null,
    val action: RegisterAction = RegisterAction.IDLE,
    val error: SnackbarMessage.ErrorMessage? = null,
    val stateList: List<String> = listOf(),
) {
    /**
     * A body property, so it is not part of equals, copy or toString, and each instance computes
     * it again.
     */
    val genders = PUserGender.values()
}
