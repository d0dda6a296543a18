package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiUserAccount
import com.talvelin.data.remote.api.request.SocialMediaAuthRequest
import com.talvelin.domain.model.DeLinkAccountResponse
import com.talvelin.domain.model.LinkAccount
import com.talvelin.domain.model.LinkedAccountDetails
import com.talvelin.domain.model.SignInUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * socialMediaSignIn and biometricSignIn take the same SocialMediaAuthRequest body and both return
 * SignInUser; only their paths differ. getUserAccount repeats the TalveLinApiService path.
 * deLinkSocialAccount sends DELETE with the account id percent-encoded into the path.
 */
interface SocialMediaMpBlackService {

    /**
     * returns a social media sign in user response
     */
    @POST("v1/auth/sign-in")
    suspend fun socialMediaSignIn(
        @Body socialMediaAuthRequest: SocialMediaAuthRequest
    ): Response<SignInUser>

    /**
     * returns a biometric sign in user response
     */
    @POST("v1/biometric/signIn")
    suspend fun biometricSignIn(
        @Body socialMediaAuthRequest: SocialMediaAuthRequest
    ): Response<SignInUser>

    /**
     * returns a social Media de-linking response data
     */
    @DELETE("v1/link/account/{id}")
    suspend fun deLinkSocialAccount(
        @Path("id") socialAccountId: String
    ): Response<DeLinkAccountResponse>

    /**
     * returns the user account details
     */
    @GET("v1/users/account")
    suspend fun getUserAccount(): Response<ApiUserAccount>

    /**
     * returns a Linked account details response for user
     */
    @POST("v1/link/account")
    suspend fun linkSocialAccount(
        @Body linkAccountRequest: LinkAccount
    ): Response<LinkedAccountDetails>
}
