/*
 * Reducer that writes the splash visibility time and the skip-button delay into state together,
 * replacing their previous values.
 */
package app.home

class SplashTimesUpdate(
    private val visibilityTimeInSecs: Int,
    private val skipButtonTime: Int
) : (MainViewState) -> MainViewState{
    override fun invoke(state: MainViewState): MainViewState {
       return state.copy(customSplashVisibilityTimeInSecs = visibilityTimeInSecs, customSplashTimeToShowSkipButton = skipButtonTime)
    }

}
