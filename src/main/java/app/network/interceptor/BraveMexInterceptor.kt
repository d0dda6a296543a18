/*
 * Copies each HTTP call into a capture record. intercept reads and redacts the request body, then
 * opens a request builder keyed by a fresh id. After the call proceeds, it passes the builder and
 * the response to logRequest, which reads and redacts the response body and captures status,
 * duration, headers and body. Headers in both directions go through Headers.toMap. When no core
 * instance exists, a no-op builder follows the same path and the call still goes through.
 */
package app.network.interceptor

import android.util.Log
import app.network.NetworkRequestBuilder
import app.network.RequestBuilder
import app.network.ResponseBuilder
import app.ui.util.NoopRequestBuilder
import com.bravemex.core.BraveMexCore
import com.bravemex.core.RequestIds
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Network interceptor that captures requests and responses to BraveMex.
 * Redacts sensitive information from headers and bodies.
 */

class BraveMexInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var requestBody = ""
        if (request.body != null) {
            val copy = request.newBuilder().build()
            val buffer = Buffer()
            try {
                // If writing the body throws, requestBody stays empty, and redact then returns an
                // empty string.
                copy.body!!.writeTo(buffer)
                requestBody = buffer.readUtf8()
            } catch (th: IOException) {
                Log.e(TAG, "Failed to convert RequestBody to string", th)
            }
            requestBody = redact(requestBody)
        }

        val core = BraveMexCore.maybeGetInstance()
        val requestBuilder: RequestBuilder = if (core != null) {
            // Ids count up from the shared counter, e.g. android-0 then android-1, so each
            // captured request and response pair is keyed separately.
            NetworkRequestBuilder(core, "android-" + RequestIds.counter.getAndIncrement())
        } else {
            NoopRequestBuilder()
        }

        val urlString = request.url.toString()
        // for waitlist url only
        val requestToSend = requestBuilder
            .setUrl(if(urlString.contains("waitlist-users")) urlString.substringAfter("/", urlString) else urlString)
            .setMethod(request.method)
            .setHeaders(request.headers.toMap())
            .setBody(requestBody)
            .build()

        val response = chain.proceed(chain.request())

        logRequest(requestToSend, response)

        return response
    }

    companion object {

        private const val TAG = "BraveMex-Interceptor"

        @JvmStatic
        fun logRequest(requestToSend: ResponseBuilder, response: Response) {
            var responseString = ""

            if (response.body != null) {
                val clonedResponse = response.newBuilder().build()
                try {
                    val bufferedSource = clonedResponse.body!!.source()
                    // Asking for Long.MAX_VALUE bytes makes the source pull the whole body into
                    // its buffer. Reading a clone of that buffer leaves the bytes in place for
                    // whoever consumes the returned response.
                    bufferedSource.request(Long.MAX_VALUE) // Buffer the entire body
                    val buffer = bufferedSource.buffer
                    val charset: Charset = StandardCharsets.UTF_8
                    responseString = buffer.clone().readString(buffer.size, charset)

                } catch (th: IOException) {
                    Log.e(TAG, "Failed to convert RequestBody to string", th)
                }

                responseString = redact(responseString)
            }
            requestToSend
                .setStatusCode(response.code)
                .setDuration((response.receivedResponseAtMillis - response.sentRequestAtMillis).toDouble())
                .setHeaders(response.headers.toMap())
                .setBody(responseString)
                .capture()
        }

    @JvmStatic
    fun Headers.toMap(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        with (toMultimap()) {
            // Headers named user_id, auth_token, authorization, proxy-authorization, cookie,
            // set-cookie or user-agent are left out whatever their case. Remaining names are kept
            // as given.
            for (name in this.keys) {
                val key = name.lowercase(Locale.getDefault())
                if (key == "user_id" || key == "auth_token") {
                    continue
                }

                if (key == "authorization" || key == "proxy-authorization" ||
                    key == "cookie" || key == "set-cookie"
                ) {
                    continue
                }

                if (key.lowercase(Locale.getDefault()) == "user-agent") {
                    continue
                }

                var sb = StringBuilder()
                // Repeated values of one header are joined with commas, e.g. two values a and b
                // become a,b.
                for ((i, value) in this[name]!!.withIndex()) {
                    sb.append(value)
                    if (i != this[name]!!.size - 1) {
                        sb.append(",")
                    }
                }
                headers[name] = sb.toString()
            }
        }
        return headers
    }
}
}
