/*
 * Asks the check-in repository to cancel the view model's reservation, with thrown exceptions and
 * a failed cast caught by runCatching.
 */
package app.checkin.cancel

import com.talvelin.app.presentation.screens.checkin.pendingPurchase.PendingPurchaseViewModel
import com.talvelin.domain.model.movie.CancelStandardReservation

suspend fun PendingPurchaseViewModel.cancelReservation() {
    runCatching {
        checkInRepository.repository.cancelStandardReservation(reservationId) as CancelStandardReservation
    }.onSuccess { reservationDetails: CancelStandardReservation ->
    }
}
