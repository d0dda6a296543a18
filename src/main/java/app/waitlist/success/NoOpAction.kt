package app.waitlist.success

/**
 * Passed as onSuccess in the screen preview; invoking it has no effect.
 */
internal val NoOpAction = object: () -> Unit {
    override fun invoke() = Unit
}
