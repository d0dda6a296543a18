/*
 * Sealed, so a when that covers every state needs no else branch.
 */
package com.talvelin.app.presentation.screens.account

/**
 * Progress of a card activation started from the account screen; it rests at Idle.
 */
sealed interface ActivationState {
    data object Idle : ActivationState
}
