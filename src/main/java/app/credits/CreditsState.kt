package app.credits

/**
 * Where the credits screen is: waiting, loading, showing the balance, or failed.
 */
enum class CreditsState {
    IDLE,
    LOADING,
    CONTENT,
    ERROR,
    ERROR_NO_CONNECTION,
}
