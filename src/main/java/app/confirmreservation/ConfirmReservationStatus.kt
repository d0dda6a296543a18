/*
 * Keeps a lost connection apart from the two not-found failures, for plans or for the reservation.
 */
package app.confirmreservation

/**
 * What the confirm-reservation screen shows.
 */
enum class ConfirmReservationStatus {
    IDLE,
    CONTENT,
    NO_CONNECTION_ERROR,
    NOT_FOUND_PLANS_ERROR,
    NOT_FOUND_RESERVATION_ERROR,
}
