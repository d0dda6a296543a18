/*
 * Lists the user intents on the account screen, which AccountViewModel.handleAction dispatches on
 * by type.
 */
package com.talvelin.app.presentation.screens.account

import app.base.Action

sealed class AccountAction : Action {
    data class LogItemSelected(val item: String) : AccountAction()
    data object PaymentMethods : AccountAction()
    data object Refresh : AccountAction()
    data object Help : AccountAction()
    data object ActivateCard : AccountAction()
    data object LogOut : AccountAction()
}
