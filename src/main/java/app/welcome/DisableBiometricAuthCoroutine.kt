/*
 * Clears the stored biometric authentication flag by passing null to the view model's use case.
 */
package app.welcome

import com.talvelin.app.presentation.screens.onboarding.welcome.WelcomeViewModel

internal class DisableBiometricAuthCoroutine(
    private val viewModel: WelcomeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.executeSetBiometricAuthStateUseCase.updateFlag(null)
    }
}
