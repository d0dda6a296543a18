/*
 * Holds the whole state of the password step as one immutable value, replaced through copy on each
 * change.
 */
package app.onboarding.password

/**
 * passwordIdentical starts true, so no mismatch error shows before the first Continue.
 */
data class RegisterPasswordUIState(
    val characterMinimum: Boolean = false,
    val upperCaseLetter: Boolean = false,
    val number: Boolean = false,
    val specialCharacter: Boolean = false,
    val reCharacterMinimum: Boolean = false,
    val reUpperCaseLetter: Boolean = false,
    val reNumber: Boolean = false,
    val reSpecialCharacter: Boolean = false,
    val password: String = "",
    val passwordRepeat: String = "",
    val createdPassword: Boolean = false,
    val passwordIdentical: Boolean = true,
    val buttonEnabled: Boolean = false,
)
