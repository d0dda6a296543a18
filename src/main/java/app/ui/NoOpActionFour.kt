package app.ui

/**
 * A stateless placeholder callback; invoking it has no effect.
 */
object NoOpActionFour : () -> Unit {
    override fun invoke() {}
}
