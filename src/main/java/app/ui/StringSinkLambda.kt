package app.ui

/**
 * A single shared (String) -> Unit that ignores its argument.
 */
object StringSinkLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
