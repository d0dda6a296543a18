/*
 * A two-state signal from the invited screen: nothing pending, or sign out.
 */
package app.invited.ui

/**
 * What the invited screen does next; IDLE once handled.
 */
enum class InvitedAction {
    IDLE,
    SIGN_OUT,
}
