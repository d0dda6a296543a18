/*
 * Holds immutable state for the welcome screen: processing flags for each sign-in route, the
 * entered email, the sign-in method status, provider toggles and snackbar errors. It is updated by
 * copying, as the waitlist coroutines do.
 */
package app.welcome

import app.ui.SnackbarMessage

data class WelcomeUIState(
    val processing: Boolean = false,
    val processingGoogleSignUp: Boolean = false,
    val processingFacebookSignUp: Boolean = false,
    val email: String = "",
    val isBiometricEnabled: Boolean? = null,
    val showClearPrefDialog: Boolean = false,
    val posters: List<String> = emptyList(),

    val status: SignInMethod = SignInMethod.UNKNWON,
    val isSocialRegister: Boolean = false,
    val provider: String? = null,
    val enabled: Boolean = false,
    val error: SnackbarMessage.ErrorMessage? = null,
    val validationError: SnackbarMessage.ErrorMessage? = null,
    val isGoogleEnabled: Boolean = false,
    val isFacebookEnabled: Boolean = false,
)
