package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiGooglePlacesResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The api key travels as a query parameter, so it is part of every request URL this service sends.
 */
interface GoogleMapService {
    /**
     * Searches places by a text query
     *
     * @param query  the search text, e.g. a zip code
     * @param key  the Google api key
     */
    @GET("place/textsearch/json")
    suspend fun search(
        @Query("query") query: String,
        @Query("key") key: String
    ): Response<ApiGooglePlacesResult>
}
