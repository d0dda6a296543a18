/*
 * A no-op callback used where a handler must be supplied.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
