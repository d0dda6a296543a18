package app.obvovik.actions

/**
 * Uses the state given at construction and passes null when no Facebook details exist.
 */
class SelectedAccountIdCallback(
    private val callback: (String?) -> Unit,
    private val state: UiState
): (String) -> Unit {

    // The passed value is ignored; the id comes from the current state.
    override fun invoke(input: String) {
        callback(state.facebookAccountDetails?.id)
    }
}
