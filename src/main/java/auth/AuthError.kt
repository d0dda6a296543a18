/*
 * Sealed backend-failure types: failures without a payload are singletons, while BadRequestError
 * and ServiceError are data classes carrying a nullable ApiError, so two with equal errors compare
 * equal.
 */
package auth

import com.talvelin.common.failure.ApiError

/**
 * A failed backend call, as the API call handler reports it.
 */
sealed class AuthError : Exception() {
    // the call never reached the server (no host, socket dropped, timed out)
    object ConnectionError : AuthError()
    // 401: the stored session was dropped
    object AuthRequiredError : AuthError()
    object ForbiddenError : AuthError()
    object NotFoundError : AuthError()
    // the error body could not be read
    object JsonParseError : AuthError()
    data class BadRequestError(val error: ApiError?) : AuthError()
    data class ServiceError(val error: ApiError?) : AuthError()
}
