package com.talvelin.app.presentation.screens.theaters

/**
 * A callable wrapper that runs the view model's refresh.
 */
class RefreshAction(private val viewModel: TheatersViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.refresh()
    }
}
