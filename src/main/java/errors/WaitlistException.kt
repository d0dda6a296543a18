/*
 * Sealed refusals of the waitlist flow; each one is a singleton with no message.
 */
package errors

sealed class WaitlistException : Exception() {
    // the waitlist call succeeded but sent no body
    object EmptyResponseException : WaitlistException()
}
