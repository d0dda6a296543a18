package app.ui

/**
 * A single shared function object whose invoke does nothing.
 */
object NoOpActionFive : () -> Unit {
    override fun invoke() {}
}
