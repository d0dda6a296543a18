/*
 * Returns a callback passing the toggle's Boolean unchanged to setAwaitingConfirmation.
 */
package com.talvelin.app.presentation.screens.movieoverview

fun OnOnlineToggle(viewModel: MovieOverviewViewModel): (Boolean) -> Unit = { isAwaitingConfirmation ->
    viewModel.setAwaitingConfirmation(isAwaitingConfirmation)
}
