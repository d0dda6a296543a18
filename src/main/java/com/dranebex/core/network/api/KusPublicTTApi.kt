/*
 * Exchanges the tracking token currently held, sent in a header, for the token the customer should
 * use next.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.KusTrackingToken
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Tracking tokens; a blank token asks the service for a new anonymous one.
 */
interface KusPublicTTApi {

    @GET("c/v1/tracking/tokens/current")
    suspend fun refreshTrackingToken(
        @Header("x-dranebex-tracking-token") trackingToken: String
    ): KusTrackingToken
}
