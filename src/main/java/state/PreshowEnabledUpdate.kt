/*
 * Reducer that sets only the preshow flag; other fields copy unchanged.
 */
package state

class PreshowEnabledUpdate(private val preshowEnabled: Boolean) : (LoggedViewState) -> LoggedViewState {

    override fun invoke(state: LoggedViewState): LoggedViewState = state.copy(preshowEnabled = preshowEnabled)
}
