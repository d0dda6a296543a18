package app.onboarding.biometric

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel
import kotlinx.coroutines.launch

/**
 * Returns a callback, and each invocation launches a coroutine that clears the last event.
 */
fun EnableBiometricViewModel.resetEventSuspend(
    ) : () -> Unit = {
        viewModelScope.launch {
            // A null event clears the one the screen last handled.
            events.send(null)
        }
    }
