/*
 * Returns a callback forwarding each Boolean toggle value unchanged to setAwaitingConfirmation.
 */
package com.talvelin.app.presentation.screens.movieoverview

fun OnOnlineToggleChanged(viewModel: MovieOverviewViewModel): (Boolean) -> Unit = { isAwaitingConfirmation ->
    viewModel.setAwaitingConfirmation(isAwaitingConfirmation)
}
