/*
 * Tab-selection callback that forwards an index only when it differs from the state's tabSelected.
 */
package app.termsscreen

class IntChangeListener(state: TermsConditionUIState, change: (Int) -> Unit) : (Int) -> Unit {
    private val state = state
    private val change = change

    override fun invoke(it: Int) {
        // Tapping the already selected tab does nothing.
        if (it != this.state.tabSelected) {
            this.change.invoke(it)
        }
    }
}
