/*
 * A single enum that mixes error causes with the user's replies to an error view.
 */
package app.location.error

/**
 * What went wrong on a screen (no connection, timeout, service unavailable), or which way out of
 * an error view the user took (retry, open settings, contact support).
 */
enum class ErrorState {
    Retry,
    OpenSettings,
    ContactSupport,
    ApiUnavailable,
    NoConnection,
    Timeout
}
