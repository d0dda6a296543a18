/*
 * Wraps a no-argument action so invoking the wrapper runs it.
 */
package app.ui

class ActionWrapper(val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
