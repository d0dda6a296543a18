/*
 * Wraps a Boolean callback as a no-argument action that always passes false.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

class EmitFalseAction( val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(false)
    }
}
