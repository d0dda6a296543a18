/*
 * Closes the expired-card panel by setting visibleState to false, then calling onClose.
 */
package app.cardrequired

class DismissAction2(private val visibleState: androidx.compose.runtime.MutableState<Boolean>, private val onClose: () -> Unit): () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onClose()
    }
}
