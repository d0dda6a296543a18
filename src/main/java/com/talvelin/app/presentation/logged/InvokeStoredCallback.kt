/*
 * Runs whichever back action the app state's onBackAction holds at call time.
 */
package com.talvelin.app.presentation.logged

import state.LoggedMainAppState

class InvokeStoredCallback(private val mainAppState: LoggedMainAppState) : () -> Unit {
    override fun invoke() {
        mainAppState.onBackAction.value()
    }
}
