/*
 * Reads three fixed JSON files by relative path with no parameters; the two theater files parse
 * into the same ApiTheaterResponse type.
 */
package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiGetMoviesResponse
import com.talvelin.data.remote.api.model.ApiTheaterResponse
import retrofit2.Response
import retrofit2.http.GET

interface TalveLinS3ApiService {

    @GET("movies/current.json")
    suspend fun getCurrentMovies(): Response<ApiGetMoviesResponse>

    @GET("theaters/standard.json")
    suspend fun getStandardTheaters(): Response<ApiTheaterResponse>

    @GET("theaters/all.json")
    suspend fun getAllTheaters(): Response<ApiTheaterResponse>

}
