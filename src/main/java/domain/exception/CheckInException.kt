/*
 * Sealed, so a when over it covers both singleton refusals, which are matched by identity and
 * carry no message.
 */
package domain.exception

/**
 * Why a check-in was refused before it reached the backend.
 */
sealed class CheckInException : Exception() {
    // the free trial is still running: its credits can't be used yet
    object TrialingSubscription : CheckInException()
    object InsufficientCredits : CheckInException()
}
