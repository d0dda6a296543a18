/*
 * Calls the session repository's execute() once; runCatching captures any exception and the result
 * is dropped.
 */
package state

import com.talvelin.app.presentation.logged.LoggedViewModel
import kotlinx.coroutines.CoroutineScope

class SubscriptionUpdater(private val viewModel: LoggedViewModel) {

    suspend fun update(scope: CoroutineScope) {
        scope.runCatching {
            viewModel.sessionRepository.execute()
        }
    }
}
