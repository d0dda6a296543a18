/*
 * Function object that runs the wrapped no-argument callback on each invocation.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

class InvokeCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        callback()
    }
}
