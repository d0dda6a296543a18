/*
 * Sealed set of singleton connectivity failures, matched by type; the two timeout objects are
 * distinct types.
 */
package auth

/**
 * The device could not get what a check-in needs: no connection, or no answer in time.
 */
sealed class NetworkException : Exception() {
    object NoConnectionException : NetworkException()
    object TimeoutException : NetworkException()
    object TimeoutException2 : NetworkException()
}
