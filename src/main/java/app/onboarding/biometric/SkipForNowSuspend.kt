/*
 * Returns a callback whose every call launches a coroutine that sets the biometric flag to false
 * through biometricService.
 */
package app.onboarding.biometric

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel
import kotlinx.coroutines.launch

fun EnableBiometricViewModel.skipForNowSuspend(): () -> Unit =
    {
        viewModelScope.launch {
            val result =
                runCatching {
                    biometricService.updateFlag(false)
                }

            // isEnabled becomes false only if updateFlag did not throw; otherwise the state is
            // left unchanged.
            if (result.isSuccess) {
                _uiState.value = uiState.copy(isEnabled = false)
            }
        }
    }
