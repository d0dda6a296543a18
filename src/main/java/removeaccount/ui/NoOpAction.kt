/*
 * Shared stateless zero-argument function object whose invoke does nothing.
 */
package removeaccount.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
        //intentionally empty
    }
}
