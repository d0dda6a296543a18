/*
 * Immutable email-verification screen state. Callers replace it through copy, starting from an
 * empty pin with all flags false.
 */
package app.emailverification

data class EmailVerificationUIState(
    val pinCode: String = "",
    val emailVerified: Boolean = false,
    val buttonEnabled: Boolean = false,
    val processing: Boolean = false,
    val invalidPin: Boolean = false,
    val emailSent: Boolean = false,
    val errorReSendEmail: Boolean = false
)
