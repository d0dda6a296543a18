package state

/**
 * SetCountStateAction represents an action that sets the count state.
 * This action expects an optional integer count value and updates the credits
 * state in the provided `LoggedViewState` object accordingly. If no count value
 * is provided, then the credits state will be set to 0.
 */
class SetCountStateAction(private val count: Int?) : (LoggedViewState) -> LoggedViewState {
    /**
     * Only credits changes, and copy keeps every other field of the state.
     */
    override fun invoke(p: LoggedViewState) =
        p.copy(
            credits = count ?: 0
        )
}
