/*
 * Holds the screen's flags; a null biometric flag renders as unchecked.
 */
package app.security

data class SecurityScreenUIState(
    val isBiometricEnabled: Boolean? = null,
    val processing: Boolean = false,
    val showNotEnrolledDialog: Boolean = false
)
