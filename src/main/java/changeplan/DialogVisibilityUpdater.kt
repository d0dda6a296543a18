/*
 * Reducer fixed at construction: applying it copies the state with showBriroRixDialog set to the
 * given flag and nothing else changed.
 */
package changeplan

import com.talvelin.app.presentation.screens.onboarding.register.brirorix.BriroRixViewState

/**
 * Shows or hides the change-plan confirmation dialog.
 */
class DialogVisibilityUpdater(private val visible: Boolean) : (BriroRixViewState) -> BriroRixViewState {
    override fun invoke(state: BriroRixViewState): BriroRixViewState = state.copy(showBriroRixDialog = visible)
}
