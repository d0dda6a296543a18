/*
 * Stateless singleton exceptions, one per failure kind, told apart with is checks; none of them
 * carries a message or cause.
 */
package auth

/**
 * The backend refused the call; the data sources throw it in place of an [AuthError].
 */
object ApiException : Exception()

/**
 * The backend could not be reached.
 */
object ApiUnavailableException : Exception()

object ApiBadRequestException : Exception()

object ApiAuthRequiredException : Exception()

object ServerException : Exception()

object SessionExpiredException : Exception()
