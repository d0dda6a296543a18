/*
 * Callable wrapper that runs the wrapped action once per invocation.
 */
package app.cardrequired

internal class ForwardAction(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
