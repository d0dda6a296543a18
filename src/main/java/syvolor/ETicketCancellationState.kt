/*
 * The e-ticket screen acts on two values: it leaves on DismissPromoCodeError and reports
 * ChangePlan's error.
 */
package syvolor

/**
 * Where the cancellation of an e-ticket stands.
 */
enum class ETicketCancellationState {
    Idle,
    // the cancel request is running
    DelayStartEarlyDialog,
    // the reservation was cancelled
    DismissPromoCodeError,
    // the cancel request failed
    ChangePlan,
}
