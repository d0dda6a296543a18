/*
 * A reducer that copies the given text into expiredSessionAlertMessage and keeps the other state
 * fields as they were.
 */
package app.home

class SetExpiredMessageLambda(private val message: String) : (MainViewState) -> MainViewState {
    override fun invoke(state: MainViewState): MainViewState {
        return state.copy(
            expiredSessionAlertMessage = message
        )
    }
}
