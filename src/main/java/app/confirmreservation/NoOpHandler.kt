/*
 * A parameterless callback whose invocation returns Unit and does nothing.
 */
package app.confirmreservation

private object NoOpHandler : () -> Unit {
    override operator fun invoke() = Unit
}
