/*
 * Enum of waitlist success actions, with IDLE meaning nothing is pending.
 */
package app.waitlist.success

/**
 * What the waitlist success screen does next; IDLE once handled.
 */
enum class WaitlistAction {
    IDLE,
    SIGN_OUT,
}
