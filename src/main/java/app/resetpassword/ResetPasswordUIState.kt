/*
 * Immutable screen state, changed only through copy and setState.
 */
package app.resetpassword

data class ResetPasswordUIState(val email: String = "", val buttonEnabled: Boolean = false, val processing: Boolean = false, val onEmailRequested: Boolean = false)
