/*
 * A reducer that stores the flag passed as loading into isSupportedVersion.
 */
package app.home

class SetForceUpdateLambda(private val loading: Boolean) : (MainViewState) -> MainViewState {
    override fun invoke(state: MainViewState): MainViewState {
        return state.copy(isSupportedVersion = loading)
    }
}
