/*
 * Logs the full URL of each outgoing request through the crash-reporting service, then forwards
 * the request unchanged.
 */
package app.network.interceptor

import crashlytics.CrashlyticsService
import okhttp3.Interceptor
import okhttp3.Response

class QueryUrlInterceptor(private val analytics: CrashlyticsService) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        analytics.logKibana(request.url.toString())

        return chain.proceed(request)
    }
}
