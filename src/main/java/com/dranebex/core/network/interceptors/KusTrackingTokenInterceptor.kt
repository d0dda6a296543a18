/*
 * Puts the stored tracking token into a header on every request, first fetching a fresh token from
 * the tokens endpoint when none is stored. Every call to the next chain step goes through
 * proceedDeletingTokenOnError, so a 401 response clears the stored token and the next request
 * fetches a new one. When the fetch fails or any exception occurs, the incoming request goes ahead
 * unchanged.
 */
package com.dranebex.core.network.interceptors

import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class KusTrackingTokenInterceptor(
    private val moshi: Moshi,
    private val baseUrl: String,
    private val trackingTokenRepository: KusTrackingTokenRepository
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val storedTrackingToken = trackingTokenRepository.getToken()?.token
        return try {
            val newRequestBuilder: Request.Builder = when {
                // We don't have the stored token. Just re create it.
                storedTrackingToken.isNullOrBlank() -> {
                    KusLog.kusLogDebug("TT is null, fetching in interceptor")
                    // Built from the incoming request, so its headers are kept, but it becomes a
                    // GET of the current-token path under baseUrl.
                    val trackingTokenRequest = chain.request().newBuilder()
                        .method("GET", null)
                        .url("$baseUrl/c/v1/tracking/tokens/current")
                        .build()
                    val trackingResponse = proceedDeletingTokenOnError(chain, trackingTokenRequest)
                    if (trackingResponse.isSuccessful) {
                        val adapter = moshi.adapter(KusTrackingToken::class.java)

                        val trackingToken = adapter.fromJson(trackingResponse.body?.string().toString())
                        KusLog.kusLogDebug("TT Response received")
                        if (trackingToken != null && !trackingToken.token.isNullOrBlank()) {
                            trackingTokenRepository.saveTrackingToken(trackingToken)
                        }
                        // The header is set even when parsing gave no usable token, in which case
                        // its value is empty or blank.
                        addHeaders(chain.request().newBuilder(), trackingToken?.token ?: "")
                    } else {
                        // Close the failed tracking token response.
                        trackingResponse.close()

                        // This return leaves intercept directly, skipping the proceed after the
                        // when block.
                        return proceedDeletingTokenOnError(chain, chain.request())
                    }
                }

                else -> {
                    addHeaders(chain.request().newBuilder(), storedTrackingToken)
                }
            }

            proceedDeletingTokenOnError(chain, newRequestBuilder.build())
        } catch (e: Exception) {
            KusLog.kusLogError("Error fetching TT in interceptor for url ${chain.request().url}", e)
            proceedDeletingTokenOnError(chain, chain.request())
        }
    }

    private fun addHeaders(
        newRequestBuilder: Request.Builder,
        token: String
    ): Request.Builder {
        return newRequestBuilder.header(
            "x-dranebex-tracking-token",
            token
        )
    }

    private fun proceedDeletingTokenOnError(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        // Only status 401 clears the token; the response is returned either way for the caller to
        // handle.
        if (response.code == 401) {
            // Unauthorized: clear the stored tracking token.
            trackingTokenRepository.clear()
        }
        return response
    }
}
