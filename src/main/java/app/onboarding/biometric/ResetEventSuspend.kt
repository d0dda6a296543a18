package app.onboarding.biometric

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel
import kotlinx.coroutines.launch

/**
 * Returns a callback, and each invocation launches a coroutine that emits ChangePlan.
 */
fun EnableBiometricViewModel.resetEventSuspend(
    ) : () -> Unit = {
        viewModelScope.launch {
            events.emit(EnableBiometricViewModelEvent.ChangePlan)
        }
    }
