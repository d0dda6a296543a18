/*
 * Clears the flag held by otpService by passing null to updateFlag.
 */
package io

import com.talvelin.app.presentation.screens.onboarding.signin.SignInViewModel

internal suspend fun SignInViewModel.disableBiometricAuth() {
    otpService.updateFlag(null)
}
