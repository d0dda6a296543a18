/*
 * A parameterless callback whose invocation does nothing at all.
 */
package app.confirmreservation

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
