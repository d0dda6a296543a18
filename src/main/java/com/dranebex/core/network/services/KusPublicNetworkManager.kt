/*
 * Builds the Retrofit services for public calls over a client that caches responses on disk.
 */
package com.dranebex.core.network.services

import android.content.Context
import com.dranebex.core.network.api.KusPublicChatApi
import com.dranebex.core.network.api.KusPublicKbApi
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

internal class KusPublicNetworkManager(
    httpClientBuilder: OkHttpClient.Builder,
    moshi: Moshi,
    baseUrl: String,
    context: Context
) {

    // region Configuration properties
    private val cacheSize: Long = 10 * 1024 * 1024 // 10 MiB
    // endregion

    private val cacheDir: File = context.getDir("kus_network_cache", Context.MODE_PRIVATE)
    /**
     * Holds at most cacheSize, 10 × 1024 × 1024 = 10,485,760 bytes, in a directory from getDir,
     * which is private to the app.
     */
    private val cache = Cache(cacheDir, cacheSize)

    /**
     * Must stay after the cache initializer and before cacheHttpClient, because initializers run
     * in textual order and the client takes the builder's state when it is built.
     */
    init {
        httpClientBuilder.cache(cache)
    }

    private val cacheHttpClient: OkHttpClient = httpClientBuilder.build()

    private val cacheRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(cacheHttpClient)
            .baseUrl(baseUrl)
            .build()
    }

    internal val chatService: KusPublicChatApi by lazy { cacheRetrofit.create(KusPublicChatApi::class.java) }

    internal val kbService: KusPublicKbApi by lazy { cacheRetrofit.create(KusPublicKbApi::class.java) }
}
