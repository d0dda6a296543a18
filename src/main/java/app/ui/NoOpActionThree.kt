package app.ui

/**
 * An object used as a callback whose invoke performs no work.
 */
object NoOpActionThree : () -> Unit {
    override fun invoke() {}
}
