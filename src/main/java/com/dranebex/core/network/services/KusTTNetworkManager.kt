/*
 * Builds the OkHttp client at construction. It lazily creates a Retrofit instance that uses Moshi
 * conversion and the given base URL, and makes the KusPublicTTApi service from it on first access.
 */
package com.dranebex.core.network.services

import com.dranebex.core.network.api.KusPublicTTApi
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class KusTTNetworkManager(
    httpClientBuilder: OkHttpClient.Builder,
    moshi: Moshi,
    baseUrl: String
) {
    val httpClient = httpClientBuilder.build()

    private val retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(httpClient)
            .baseUrl(baseUrl)
            .build()
    }

    /**
     * Created once on first read, and later reads return the same instance.
     */
    val ttService by lazy { retrofit.create(KusPublicTTApi::class.java) }
}
