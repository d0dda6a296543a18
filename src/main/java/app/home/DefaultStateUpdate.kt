/*
 * Reducer that removes any custom splash ad by setting it to null.
 */
package app.home

object DefaultStateUpdate:(MainViewState) -> MainViewState{
    override fun invoke(state: MainViewState): MainViewState {
        return state.copy(customSplashAd = null)
    }
}
