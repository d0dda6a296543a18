/*
 * Wraps a no-argument callback as a function object that just runs it.
 */
package com.talvelin.app.presentation.screens.confirmreservation

class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
