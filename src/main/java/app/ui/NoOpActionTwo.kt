package app.ui

/**
 * A singleton no-op action, usable wherever a () -> Unit is required.
 */
object NoOpActionTwo : () -> Unit {
    override fun invoke() {}
}
