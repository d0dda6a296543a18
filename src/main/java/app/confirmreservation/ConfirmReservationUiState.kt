/*
 * Holds the immutable state for the reservation confirmation screen, which callers replace through
 * copy with only the changed fields, as the subscription fetch action does.
 */
package app.confirmreservation

import app.base.UiState
import com.talvelin.app.presentation.models.PPlan
import com.talvelin.app.presentation.models.PReservationById
import com.talvelin.app.presentation.models.PSubscriptionStatus

/**
 * Status defaults to IDLE and the counters to zero, while subscriptionStatus starts at UNKNOWN but
 * may later be set to null.
 */
data class ConfirmReservationUIState(
    val state: ConfirmReservationStatus = ConfirmReservationStatus.IDLE,
    val additionalCredits: Int? = null,
    val creditsNewReservation: Int = 0,
    val additionalPlans: List<PPlan> = emptyList(),
    val buyCredits: Boolean? = null,
    val planSelected: PPlan? = null,
    val reservation: PReservationById? = null,
    val serviceFeeCredits: Int = 0,
    val viewReservation: Boolean = false,
    val userCredits: Int? = null,
    val subscriptionStatus: PSubscriptionStatus? = PSubscriptionStatus.UNKNOWN,
) : UiState
