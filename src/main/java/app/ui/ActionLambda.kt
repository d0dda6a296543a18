/*
 * Wraps a no-argument action as a function object whose invoke simply runs it.
 */
package app.ui

class ActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
