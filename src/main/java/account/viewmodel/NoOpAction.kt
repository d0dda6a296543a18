package account.viewmodel

/**
 * No-op action used by the preview.
 */
internal object NoOpAction : () -> Unit {
    /**
     * Does nothing when invoked. It is the shared showRestoreMembership action in the preview.
     */
    override fun invoke() { }
}
