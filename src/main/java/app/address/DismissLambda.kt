package app.address

import app.ui.platform.DismissTarget
import app.ui.util.IndexListener

// Dismisses the target, if any, then calls onDismiss.
class DismissLambda(
    val target: DismissTarget?,
    val onDismiss: () -> Unit
) : (IndexListener) -> Unit {
    override fun invoke(receiver: IndexListener) {
        // With a null target, onDismiss still runs.
        target?.dismiss()
        onDismiss()
    }
}
