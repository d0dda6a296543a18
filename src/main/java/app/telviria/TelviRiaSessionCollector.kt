/*
 * Stores each emitted session's stripeCustomerId on the TelviRiaViewModel.
 */
package app.telviria

import com.talvelin.app.presentation.screens.account.telviria.TelviRiaViewModel
import com.talvelin.domain.model.UserSession
import kotlinx.coroutines.flow.FlowCollector

class TelviRiaSessionCollector<T>(
    private val viewModel: TelviRiaViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The email property gets stripeCustomerId; a null session sets it to null.
        viewModel.email = (value as UserSession?)?.stripeCustomerId
    }
}
