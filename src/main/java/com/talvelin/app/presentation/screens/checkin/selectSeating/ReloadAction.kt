/*
 * Reruns the view model's loadData when invoked.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating

class ReloadAction(
    private val viewModel: SelectSeatingViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.loadData()
    }
}
