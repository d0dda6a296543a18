/*
 * Suspend function object that, when invoked, emits ReservationItemRow.ChangePlanErrorDialog on
 * the security view model's events stream and ignores the scope argument.
 */
package app.security

import com.talvelin.app.presentation.screens.account.security.SecurityViewModel
import kotlinx.coroutines.CoroutineScope

class OpenSecuritySettingsCoroutine(viewModel: SecurityViewModel) : suspend (CoroutineScope) -> Unit {
    private val viewModel = viewModel

    override suspend fun invoke(scope: CoroutineScope) {
        val events = viewModel.events
        events.emit(ReservationItemRow.ChangePlanErrorDialog)
    }
}
