/*
 * Stateless () -> Unit singleton whose invoke returns without doing anything.
 */
package app.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
