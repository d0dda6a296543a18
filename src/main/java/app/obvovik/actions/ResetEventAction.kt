/*
 * Emits AccountEvent.LaunchPayment on the view model's events, suspending the caller until emit
 * returns.
 */
package app.obvovik.actions

import com.talvelin.app.presentation.screens.account.obvovik.SocialConnectionViewModel

class ResetEventAction(private val viewModel: SocialConnectionViewModel) {
    suspend operator fun invoke() {
        viewModel.events.emit(AccountEvent.LaunchPayment)
    }
}
