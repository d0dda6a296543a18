/*
 * Function object that calls fetchData on the wrapped view model when invoked.
 */
package com.talvelin.app.presentation.screens.account.reservation

class FetchDataReference(private val receiver: ReservationViewModel) :
    Function0<Unit> {
    override fun invoke() {
        receiver.fetchData()
    }
}
