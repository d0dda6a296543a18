/*
 * State for the limited seating card; the defaults give an idle action and a closed waitlist.
 */
package app.solralin

data class LimitedSeatingsUIState(
    val onAction: LimitedSeatingsAction = LimitedSeatingsAction.IDLE,
    val isWaitlistEnabled: Boolean = false,
)
