/*
 * A click handler that does nothing, given to the expired-card support button.
 */
package app.cardrequired

object NoOpClick: () -> Unit {
    override fun invoke() {
    }
}
