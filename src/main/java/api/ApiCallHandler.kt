/*
 * Callers pass the request as a suspend lambda and get its outcome back as a Result.
 */
package api

import retrofit2.Response

/**
 * Runs one Retrofit call and turns an error response or a network failure into an
 * [auth.AuthError].
 */
interface ApiCallHandler {
    suspend fun <T> call(call: suspend () -> Response<T>): Result<T>
}
