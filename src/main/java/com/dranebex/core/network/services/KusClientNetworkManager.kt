/*
 * Builds the Retrofit services for calls that need the tracking token, adding
 * KusTrackingTokenInterceptor to the given client builder before that builder is turned into a
 * client.
 */
package com.dranebex.core.network.services

import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.network.api.KusPubnubDranebexApi
import com.dranebex.core.network.interceptors.KusTrackingTokenInterceptor
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class KusClientNetworkManager(
    httpClientBuilder: OkHttpClient.Builder,
    moshi: Moshi,
    baseUrl: String,
    trackingTokenRepository: KusTrackingTokenRepository
) {

    /**
     * Runs before authHttpClient is initialized, because initializers run in textual order, so the
     * built client includes the interceptor; the caller's builder is changed as well.
     */
    init {
        httpClientBuilder.addInterceptor(
            KusTrackingTokenInterceptor(
                moshi,
                baseUrl, trackingTokenRepository
            )
        )
    }

    private val authHttpClient: OkHttpClient = httpClientBuilder.build()

    /**
     * Created on first access to either service, and both services share this one client and base
     * URL.
     */
    private val clientRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(authHttpClient)
            .baseUrl(baseUrl)
            .build()
    }

    val chatService: KusClientChatApi by lazy { clientRetrofit.create(KusClientChatApi::class.java) }

    val pubnubService: KusPubnubDranebexApi by lazy {
        clientRetrofit.create(KusPubnubDranebexApi::class.java)
    }
}
