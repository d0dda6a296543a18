/*
 * Runs a Retrofit request on the injected dispatcher and turns its outcome into a Kotlin Result,
 * logging every outcome to the Crashlytics-backed sink. Error responses are mapped by parseError
 * to an AuthError, which may also clear the stored session, while thrown exceptions are logged and
 * wrapped, with network failures collapsed to a connection error.
 */
package api

import auth.AuthError
import com.talvelin.common.failure.ApiError
import com.talvelin.data.remote.api.adapter.ApiErrorTypeAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import crashlytics.CrashlyticsService
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import logging.LogSink
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import retrofit2.Response
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiCallHandlerImpl(
    private val dispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>,
    crashlytics: CrashlyticsService,
) : ApiCallHandler {

    /**
     * The CrashlyticsService is held only through its LogSink role, so only write and
     * writeThrowable are used.
     */
    private val tracker: LogSink = crashlytics

    override suspend fun <T> call(call: suspend () -> Response<T>): Result<T> =
        withContext(dispatcher) {
            try {
                val response: Response<T> = call()
                if (response.isSuccessful) {
                    tracker.write(
                        response.raw().request.url.host,
                        response.raw().code,
                        null,
                    )
                    // A null body makes !! throw, and the catch below turns that into a failed
                    // Result.
                    Result.success(response.body()!!)
                }
                else {
                    // A missing error body becomes the text "null" here.
                    val error: AuthError = parseError(response.code(), response.errorBody()?.string().toString())
                    tracker.write(
                        response.raw().request.url.host,
                        response.raw().code,
                        response.errorBody()?.string().toString(),
                    )
                    Result.failure(error)
                }
            } catch (throwable: Throwable) {
                tracker.writeThrowable(
                    throwable,
                )
                // Only these three network exceptions become ConnectionError; anything else,
                // including an AuthError thrown from parseError, is returned as is.
                if (
                    throwable is UnknownHostException ||
                    throwable is SocketException ||
                    throwable is SocketTimeoutException
                ) {
                    Result.failure(AuthError.ConnectionError)
                } else {
                    Result.failure(throwable)
                }
            }
        }

    /**
     * Picks an AuthError by status code; the unauthorized, forbidden and not-found cases ignore
     * the body, while the others decode it with Moshi.
     */
    private suspend fun parseError(
        statusCode: Int,
        errorBody: String,
    ): AuthError =
        if (statusCode == HttpStatus.ClientError.Unauthorized.code) {
            // The stored session is no longer accepted, so drop it.
            val sessionKey = stringPreferencesKey("KEY_SESSION")
            // Removing the KEY_SESSION entry leaves later readers of the store with no session
            // until one is saved again.
            dataStore.edit { preferences ->
                preferences.remove(sessionKey)
            }
            AuthError.AuthRequiredError
        }
        else if (statusCode == HttpStatus.ClientError.BadRequest.code) {
            val moshi: Moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<ApiError> = moshi.adapter(ApiError::class.java)
            try {
                AuthError.BadRequestError(adapter.fromJson(errorBody))
            } catch (exception: Exception) {
                // Unlike the last branch, a decode failure here is thrown, so call logs it and
                // returns it as a failure.
                throw AuthError.JsonParseError
            }
        }
        else if (statusCode == HttpStatus.ClientError.Forbidden.code) {
            AuthError.ForbiddenError
        }
        else if (statusCode == HttpStatus.ClientError.NotFound.code) {
            AuthError.NotFoundError
        }
        else {
            // Moshi consults factories in the order added, so ApiErrorTypeAdapterFactory gets the
            // first chance to supply the ApiError adapter.
            val moshi: Moshi = Moshi.Builder()
                .add(ApiErrorTypeAdapterFactory())
                .add(KotlinJsonAdapterFactory())
                .build()
            val adapter: JsonAdapter<ApiError> = moshi.adapter(ApiError::class.java)
            try {
                AuthError.ServiceError(adapter.fromJson(errorBody))
            } catch (exception: Exception) {
                // A body that fails to decode is returned as JsonParseError rather than thrown.
                AuthError.JsonParseError
            }
        }
}
