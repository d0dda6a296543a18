package state

import app.base.ScreenState

/**
 * Represents an action that sets the state to loading.
 */
object SetLoadingStateAction : ( LoggedViewState) -> LoggedViewState {
    /**
     * Sets the state property of the given [LoggedViewState] object to [ScreenState.LOADING].
     */
    override fun invoke( p: LoggedViewState) =
        p.copy(
            state = ScreenState.LOADING
        )
}
