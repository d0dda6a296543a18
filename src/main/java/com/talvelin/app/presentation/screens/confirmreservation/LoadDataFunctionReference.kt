/*
 * Wraps the view model's `loadData` in a callable object; calling it calls `loadData` directly and
 * returns its result.
 */
package com.talvelin.app.presentation.screens.confirmreservation

internal class LoadDataFunctionReference(private val model: ConfirmReservationViewModel) {
    operator fun invoke() =
        model.loadData()
}
