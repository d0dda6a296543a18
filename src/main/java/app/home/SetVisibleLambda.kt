/*
 * A reducer that writes the given visible flag into isLogged.
 */
package app.home

class SetVisibleLambda(private val visible: Boolean) : (MainViewState) -> MainViewState {
    override fun invoke(state: MainViewState): MainViewState = state.copy(isLogged = visible)
}
