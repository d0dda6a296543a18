/*
 * Loads the saved waitlist user from the repository into the view model's waitlistUser property.
 */
package app.referral

import com.talvelin.app.presentation.screens.onboarding.waitlist.referred.ReferredCodeViewModel

suspend fun ReferredCodeViewModel.getWaitlistUser() {
    waitlistUser = referralRepository.waitlistRepository.getWaitlistUserSaved()
}
