/*
 * Declares two Retrofit GET calls that send the username as the "Username" query parameter and
 * return the card number or the CVV inside an ApiAkimboResponse.
 */
package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiAkimboResponse
import com.talvelin.data.remote.api.model.ApiCardCVV
import com.talvelin.data.remote.api.model.ApiCardNumber
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both calls return Response, so a non-2xx status comes back as an unsuccessful Response instead
 * of a thrown exception.
 */
interface AkimboApiService {

    /**
     * Get the card number for user
     */
    @GET("v2/card/number")
    suspend fun getCardNumber(
        @Query("Username") username: String
    ): Response<ApiAkimboResponse<ApiCardNumber>>

    /**
     * Get the card cvv for user
     */
    @GET("v2/card/cvv")
    suspend fun getCardCVV(
        @Query("Username") username: String
    ): Response<ApiAkimboResponse<ApiCardCVV>>
}
