/*
 * Declares Retrofit suspend calls that fetch bundles and plans, create payment intents, validate
 * promo codes and payment methods, and post user details and referral codes. Every call returns a
 * Retrofit Response, so callers check isSuccessful and body themselves.
 */
package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiBundles
import com.talvelin.data.remote.api.model.ApiPaymentIntent
import com.talvelin.data.remote.api.model.ApiPlan
import com.talvelin.data.remote.api.model.ApiPromoCode
import com.talvelin.data.remote.api.model.ApiReferralCode
import com.talvelin.data.remote.api.model.ApiUserDetails
import com.talvelin.data.remote.api.model.ApiValidatePaymentMethod
import com.talvelin.data.remote.api.request.GiftPaymentIntentMetadataRequest
import com.talvelin.data.remote.api.request.PaymentIntentMetadataRequest
import com.talvelin.data.remote.api.request.PaymentIntentRequest
import com.talvelin.data.remote.api.request.PromoCodeRequest
import com.talvelin.data.remote.api.request.RegisterReferralCodeRequest
import com.talvelin.data.remote.api.request.RegisterUserDetailsRequest
import com.talvelin.data.remote.api.request.ValidatePaymentMethodRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TalveLinAuthRegistrationApiService {

    /**
     * The type argument is sent as a query parameter, so getBundles("x") requests
     * v1/bundles?type=x.
     */
    @GET("v1/bundles")
    suspend fun getBundles(
        @Query("type") type: String
    ): Response<ApiBundles>

    /**
     * The postal code is filled into the path and percent-encoded. A null promoCode leaves the
     * query parameter out, so there is no empty promoCode= in the URL.
     */
    @GET("v2/plans/{postalCode}")
    suspend fun getPlans(
        @Path("postalCode") postalCode: String,
        @Query("promoCode") promoCode: String?
    ): Response<ApiPlan>

    /**
     * The type=oneTime query is fixed in the annotation, so this call takes no arguments and
     * carries no postal code segment, unlike getPlans.
     */
    @GET("v2/plans?type=oneTime")
    suspend fun getPlansCredits(): Response<ApiPlan>

    /**
     * @see PaymentIntentRequest
     */
    @POST("v1/payment/intent/ephemeral")
    suspend fun paymentIntent(
        @Body request: PaymentIntentRequest<PaymentIntentMetadataRequest>
    ): Response<ApiPaymentIntent>

    /**
     * @see PaymentIntentRequest
     */
    @POST("v1/payment/intent/ephemeral")
    suspend fun giftPaymentIntent(
        @Body request: PaymentIntentRequest<GiftPaymentIntentMetadataRequest>
    ): Response<ApiPaymentIntent>

    /**
     * This uses the same PromoCodeRequest body and ApiPromoCode result as
     * TalveLinApiService.applyPromoCode, but posts to v1/promo-code.
     */
    @POST("v1/promo-code")
    suspend fun validatePromoCode(
        @Body request: PromoCodeRequest
    ): Response<ApiPromoCode>

    @POST("v1/register/details")
    suspend fun registerUserDetails(
        @Body request: RegisterUserDetailsRequest
    ): Response<ApiUserDetails>

    /**
     * Each call needs both the payment method id, which is filled into the path, and a request
     * body.
     */
    @POST("v1/payment/validatePaymentMethod/{paymentMethodId}")
    suspend fun validatePaymentMethod(
        @Path("paymentMethodId") paymentMethodId: String,
        @Body request: ValidatePaymentMethodRequest
    ): Response<ApiValidatePaymentMethod>

    /**
     * Registers a referral code for a waitlist user
     */
    @POST("v1/waitlist_users/referral_code")
    suspend fun registerReferralCode(
        @Body request: RegisterReferralCodeRequest
    ): Response<ApiReferralCode>
}
