package app.onboarding.biometric

/**
 * UI State for Enable Biometric screen.
 *
 * @property isEnabled Whether biometric authentication is enabled
 * @property isProcessing Whether a biometric operation is in progress
 * @property showNotEnrolledDialog Whether to show the "Not Enrolled" dialog
 */
data class EnableBiometricUIState(
    val isEnabled: Boolean? = null,
    val isProcessing: Boolean = false,
    val showNotEnrolledDialog: Boolean = false
)
