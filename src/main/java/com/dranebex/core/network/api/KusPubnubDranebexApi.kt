/*
 * Requests realtime grants: a shared keyset always, plus organization keysets when
 * includeOrgKeysets asks for them.
 */
package com.dranebex.core.network.api

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Grants for the realtime service, valid for [KusPubnubAuth.ttl] milliseconds.
 */
interface KusPubnubDranebexApi {

    @POST("c/v1/pubnub/auth")
    suspend fun postPubnubAuth(@Body body: KusPubNubAuthBody): KusPubnubAuth
}

data class KusPubNubAuthBody(
    val includeOrgKeysets: Boolean,
    val outboundChatEnabled: Boolean,
)

/**
 * ttl is read as a Double of milliseconds, and orgKeysets is empty when the answer has none.
 */
data class KusPubnubAuth(
    val ttl: Double,
    val sharedKeyset: Keyset,
    val orgKeysets: List<Keyset> = emptyList(),
) {
    /**
     * brand is a var, so it can be set after parsing.
     */
    data class Keyset(
        val token: String,
        val publishKey: String? = null,
        val subscribeKey: String? = null,
        var brand: String? = null,
    )
}
