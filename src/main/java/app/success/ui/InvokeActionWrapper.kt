/*
 * Wraps a no-argument action in a class; invoking it simply runs that action.
 */
package app.success.ui

class InvokeActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
