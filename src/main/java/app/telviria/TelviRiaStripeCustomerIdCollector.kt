/*
 * Collects the repository's session flow until it completes, handing each value to
 * TelviRiaSessionCollector.
 */
package app.telviria

import com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel

suspend fun collectStripeCustomerId(viewModel: TelviRiaViewModel) {
    viewModel.accountRepository.observeSession().collect(TelviRiaSessionCollector(viewModel))
}
