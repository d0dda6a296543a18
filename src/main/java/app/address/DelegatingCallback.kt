/*
 * Wraps a no-argument callback and runs it on every invoke.
 */
package app.address

class DelegatingCallback(
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
