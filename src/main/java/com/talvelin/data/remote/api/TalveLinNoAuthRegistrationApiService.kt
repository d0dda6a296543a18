package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiPostalCodeStatusResponse
import com.talvelin.data.remote.api.model.ApiUser
import com.talvelin.data.remote.api.model.ApiWaitlistUser
import com.talvelin.data.remote.api.model.ApiWaitlistUserStatus
import com.talvelin.data.remote.api.request.RegisterWaitlistUserRequest
import com.talvelin.data.remote.api.request.UserRegisterRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * checkWaitlistUser sets encoded = true, so the email is inserted unescaped; a '/' or '?' in it
 * would change the URL unless the caller encodes it first. registerUser uses the same path and
 * types as SocialMediaAuthService.registerUser.
 */
interface TalveLinNoAuthRegistrationApiService {

    /**
     * returns the waitlist user status given an email
     */
    @GET("v1/waitlist-users/{email}")
    suspend fun checkWaitlistUser(
        @Path(value = "email", encoded = true) email: String
    ): Response<ApiWaitlistUserStatus>

    /**
     * returns the waitlist user response data from registering a user
     */
    @POST("v1/waitlist-users")
    suspend fun registerWaitlistUser(
        @Body request: RegisterWaitlistUserRequest
    ): Response<ApiWaitlistUser>

    /**
     * returns the postal code status response data
     */
    @GET("v1/postal-codes/{postalCode}")
    suspend fun checkPostalCode(
        @Path("postalCode") postalCode: String
    ): Response<ApiPostalCodeStatusResponse>

    /**
     * returns the user response data from registering a user
     */
    @POST("v1/register")
    suspend fun registerUser(
        @Body request: UserRegisterRequest
    ): Response<ApiUser>
}
