package app.ui

/**
 * One shared instance that does nothing when invoked.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
