/*
 * Accepts a reason string and discards it, so nothing changes.
 */
package app.cancelsubscription.ui

object ReasonChangeHandler : ((String) -> Unit) {
    override fun invoke(it: String) {}
}
