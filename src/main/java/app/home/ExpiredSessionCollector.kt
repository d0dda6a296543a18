/*
 * Collects string setting values and stores each non-empty one as the expired-session alert
 * message; empty strings leave the state untouched.
 */
package app.home

import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class ExpiredSessionCollector(private val viewModel: MainViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            viewModel.updateState(SetExpiredMessageLambda(value))
        }
    }

}
