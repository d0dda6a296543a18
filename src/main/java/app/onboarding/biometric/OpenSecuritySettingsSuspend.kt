package app.onboarding.biometric

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.screens.onboarding.biometric.EnableBiometricViewModel
import kotlinx.coroutines.launch

/**
 * Returns a callback, and nothing is emitted until it is invoked.
 */
fun EnableBiometricViewModel.openSecuritySettingsSuspend(
    ) : () -> Unit = {
        viewModelScope.launch {
            // send is a suspend call, so it runs in viewModelScope and is cancelled with the
            // ViewModel.
            events.send(EnableBiometricEvent.OpenSettings)
        }
    }
