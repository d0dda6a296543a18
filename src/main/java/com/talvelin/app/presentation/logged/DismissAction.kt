/*
 * Callable that sends LoggedEvent.ResetBadgeCount to the held view model.
 */
package com.talvelin.app.presentation.logged

class DismissAction(val viewModel: LoggedViewModel) : kotlin.Function0<Unit> {
    override fun invoke() {
        viewModel.handleAction(LoggedEvent.ResetBadgeCount.instance)
    }
}
