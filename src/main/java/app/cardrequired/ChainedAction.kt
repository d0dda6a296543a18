/*
 * Callable that runs first, then second, on each invocation.
 */
package app.cardrequired

internal class ChainedAction(private val first: () -> Unit, private val second: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        first()
        second()
    }
}
