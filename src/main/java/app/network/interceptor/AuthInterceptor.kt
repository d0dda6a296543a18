/*
 * Sets the session's auth token and user id as headers on each outgoing request, then passes it
 * down the OkHttp chain.
 */
package app.network.interceptor

import com.talvelin.domain.model.UserSession
import user.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val userLocalDataSource: UserRepository) : Interceptor {

    private val userSession: UserSession?
        get() = runBlocking { userLocalDataSource.observeUserSession().first() }

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        // header() replaces any existing value of the same name. A missing session or field sends
        // an empty string rather than dropping the header.
        request = request.newBuilder()
            .header("auth_token", userSession?.authToken ?: "")
            .header("user_id", userSession?.id ?: "")
            .build()
        val response = chain.proceed(request)
        return response
    }
}
