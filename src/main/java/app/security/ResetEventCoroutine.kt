/*
 * Suspend function object that emits ReservationItemRow.ChangePlan on the security view model's
 * events stream when invoked; the scope argument is unused.
 */
package app.security

import com.talvelin.app.presentation.screens.account.security.SecurityViewModel
import kotlinx.coroutines.CoroutineScope

class ResetEventCoroutine(viewModel: SecurityViewModel) : suspend (CoroutineScope) -> Unit {
    private val viewModel = viewModel

    override suspend fun invoke(scope: CoroutineScope) {
        val events = viewModel.events
        events.emit(ReservationItemRow.ChangePlan)
    }
}
