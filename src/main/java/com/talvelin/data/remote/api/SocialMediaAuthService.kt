package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiUser
import com.talvelin.data.remote.api.request.SocialMediaAuthRequest
import com.talvelin.data.remote.api.request.UserRegisterRequest
import com.talvelin.domain.model.SocialMediaUserDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The reply is parsed straight into the domain type SocialMediaUserDetails.
 */
interface SocialMediaAuthService {

    /**
     * returns a social media authentication status message
     */
    @POST("v2/register/social")
    suspend fun socialMediaAuth(
        @Body socialMediaAuthRequest: SocialMediaAuthRequest
    ): Response<SocialMediaUserDetails>

    /**
     * Same endpoint and types as TalveLinNoAuthRegistrationApiService.registerUser, sent through
     * this service's Retrofit instance.
     */
    @POST("v1/register")
    suspend fun registerUser(
        @Body request: UserRegisterRequest
    ): Response<ApiUser>
}
