/*
 * Builds a callback for the biometric screen: each call launches a coroutine in viewModelScope
 * that marks the state as processing, then sets the service flag to true.
 */
package app.onboarding.biometric

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel
import kotlinx.coroutines.launch

fun EnableBiometricViewModel.onEnableBiometricSuspend(
) : () -> Unit = {
    viewModelScope.launch {
        val result =
            runCatching {
                _uiState.value = uiState.copy(isProcessing = true)
                biometricService.updateFlag(true)
            }

        // On success the state shows biometrics as enabled and stops processing.
        if (result.isSuccess) {
            _uiState.value = uiState.copy(
                isEnabled = true,
                isProcessing = false
            )
        }

        // On failure only isProcessing is cleared, so isEnabled keeps its previous value.
        if (result.exceptionOrNull() != null) {
            _uiState.value = uiState.copy(isProcessing = false)
        }
    }
}
