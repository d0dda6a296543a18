package app.ui

/**
 * A shared no-argument function object that ignores every call.
 */
object NoOpActionOne : () -> Unit {
    override fun invoke() {}
}
