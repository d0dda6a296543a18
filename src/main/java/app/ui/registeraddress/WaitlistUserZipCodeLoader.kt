/*
 * Prefills the postal code from the saved waitlist user. If no user is saved or the user's zipCode
 * is null, the state is left unchanged.
 */
package app.ui.registeraddress

import com.talvelin.app.presentation.screens.onboarding.register.address.RegisterAddressViewModel

internal class WaitlistUserZipCodeLoader(
    private val viewModel: RegisterAddressViewModel,
) {
    suspend fun load() {
        val waitlistUser = viewModel.primaryValidator.waitlistRepository.getWaitlistUserSaved()
        waitlistUser?.zipCode?.let {
            viewModel.uiState =
                viewModel.uiState.copy(
                    postalCode = it,
                )
        }
    }
}
