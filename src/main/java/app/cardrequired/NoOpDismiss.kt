/*
 * A dismiss handler that does nothing, so the dialog ignores dismiss requests.
 */
package app.cardrequired

object NoOpDismiss: () -> Unit {
    override fun invoke() {
    }
}
