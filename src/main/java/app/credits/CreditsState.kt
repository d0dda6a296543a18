/*
 * A zero balance gets its own state apart from CONTENT, and a lost connection its own error.
 */
package app.credits

/**
 * Where the credits screen is: waiting, loading, showing the balance, or failed.
 */
enum class CreditsState {
    IDLE,
    LOADING,
    CONTENT,
    HAS_ZERO_CREDITS,
    ERROR,
    ERROR_NO_CONNECTION,
}
