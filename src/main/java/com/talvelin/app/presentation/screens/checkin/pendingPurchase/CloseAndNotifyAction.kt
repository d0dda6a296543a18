/*
 * Each time it is invoked, calls onConfirm, then onToggle with false, then onDismiss, in that
 * order.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

class CloseAndNotifyAction( val onConfirm: () -> Unit,
    val onToggle: (Boolean) -> Unit,
    val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {


        onConfirm();

        onToggle(false)
        onDismiss()
    }
}
