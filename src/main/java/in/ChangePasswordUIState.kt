/*
 * Holds the immutable state of the change-password screen, which the view model replaces through
 * copy() rather than mutating.
 */
package `in`

import app.ui.SnackbarMessage.ErrorMessage

/**
 * The defaults describe an empty form with no errors, not loading, and the button disabled.
 */
data class ChangePasswordUIState(
    val loading: Boolean = false,
    val currentPassword: String = "",
    val newPassword: String = "",
    val newPasswordRepeated: String = "",
    val characterMinimum: Boolean = false,
    val number: Boolean = false,
    val specialCharacter: Boolean = false,
    val upperCaseLetter: Boolean = false,
    val reNumber: Boolean = false,
    val reSpecialCharacter: Boolean = false,
    val reUpperCaseLetter: Boolean = false,
    val reCharacterMinimum: Boolean = false,
    val inputsError: ChangePasswordError? = null,
    val generalError: ErrorMessage? = null,
    val internetError: Boolean = false,
    val buttonEnabled: Boolean = false,
    val confirmNewPassword: Boolean = false
)
