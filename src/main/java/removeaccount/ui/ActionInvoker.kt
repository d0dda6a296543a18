/*
 * Function object that forwards every invoke() call to its wrapped callback.
 */
package removeaccount.ui

class ActionInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
