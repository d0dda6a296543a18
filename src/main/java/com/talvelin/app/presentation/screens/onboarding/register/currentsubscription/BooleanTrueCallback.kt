/*
 * Adapts a Boolean callback into a no-argument function that always passes true.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription

class BooleanTrueCallback(
    private val callback: (Boolean) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        callback(true)
    }
}
