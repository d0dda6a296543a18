/*
 * A parameterless callback whose invocation does nothing at all.
 */
package app.confirmreservation

private object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
