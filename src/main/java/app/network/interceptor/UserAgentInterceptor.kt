/*
 * Sets the User-Agent header of every request to maker/model, OS release and a fixed app token,
 * replacing any earlier value.
 */
package app.network.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().apply {

            // Spaces are removed from the model name, e.g. Model X 2 becomes ModelX2.
            val model = Build.MODEL.replace(" ", "")
            val userAgent = Build.MANUFACTURER + "/" + model + " Android/" + Build.VERSION.RELEASE + " ScreenClub/3.0.3"
            header("User-Agent", userAgent)
        }
        return chain.proceed(builder.build())
    }
}
