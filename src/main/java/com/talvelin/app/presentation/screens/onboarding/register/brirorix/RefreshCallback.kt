/*
 * Turns a parameterless callback into a Refresh action on the given model.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix

class RefreshCallback(
    private val viewModel: BriroRixViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.sendAction(BriroRixAction.Refresh)
    }
}
