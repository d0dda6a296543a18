/*
 * Adds a bearer Authorization header to each outgoing OkHttp request, using the token from the
 * first value the repository's session flow emits.
 */
package app.network.interceptor

import com.talvelin.domain.model.UserSession
import user.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AkimboInterceptor(private val userLocalDataSource: UserRepository) : Interceptor {

    /**
     * Re-read on every request by blocking the calling thread until the flow yields its first
     * session.
     */
    private val userSession: UserSession?
        get() = runBlocking { userLocalDataSource.observeUserSession().first() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .addHeader("Authorization", "Bearer ${userSession?.akimboAccessToken}")
            .build()
        return chain.proceed(newRequest)
    }
}
