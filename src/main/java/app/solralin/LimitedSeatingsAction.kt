/*
 * ReferralScreen's effect acts on LOG_OUT, then writes IDLE back.
 */
package app.solralin

/**
 * What the limited-seatings screen does next; IDLE once handled.
 */
enum class LimitedSeatingsAction {
    IDLE,
    LOG_OUT,
}
