/*
 * A single shared no-argument action whose invoke does nothing.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
