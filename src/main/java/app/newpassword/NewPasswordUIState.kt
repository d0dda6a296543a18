/*
 * Holds everything the new-password form draws: both inputs, the one-shot passwordUpdated
 * navigation flag, the requirement flags, progress and button state, and an optional PasswordError
 * that drives the fields' error display.
 */
package app.newpassword

data class NewPasswordUIState(
    val password: String = "",
    val passwordRepeat: String = "",
    val passwordUpdated: Boolean = false,
    val characterMinimum: Boolean = false,
    val upperCaseLetter: Boolean = false,
    val number: Boolean = false,
    val specialCharacter: Boolean = false,
    val reCharacterMinimum: Boolean = false,
    val reUpperCaseLetter: Boolean = false,
    val reNumber: Boolean = false,
    val reSpecialCharacter: Boolean = false,
    val processing: Boolean = false,
    val buttonEnabled: Boolean = false,
    val error: PasswordError? = null
)
