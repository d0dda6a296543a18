/*
 * When invoked, calls onToggle with false and then calls onDismiss.
 */
package com.talvelin.app.presentation.screens.checkin.pendingPurchase

class DismissAction( val onDismiss: () -> Unit,
     val onToggle: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onToggle(false)
        onDismiss()
    }
}
