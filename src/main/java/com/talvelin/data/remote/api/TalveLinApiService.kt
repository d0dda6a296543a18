package com.talvelin.data.remote.api

import com.talvelin.data.remote.api.model.ApiActivateCardStandard
import com.talvelin.data.remote.api.model.ApiAd
import com.talvelin.data.remote.api.model.ApiAdDisplayLocation
import com.talvelin.data.remote.api.model.ApiAdType
import com.talvelin.data.remote.api.model.ApiAkimboToken
import com.talvelin.data.remote.api.model.ApiCancelPromo
import com.talvelin.data.remote.api.model.ApiCancelStandardReservation
import com.talvelin.data.remote.api.model.ApiCancelSubscription
import com.talvelin.data.remote.api.model.ApiBriroRix
import com.talvelin.data.remote.api.model.ApiDeactivateFreeTrial
import com.talvelin.data.remote.api.model.ApiETicketReservation
import com.talvelin.data.remote.api.model.ApiEmailVerification
import com.talvelin.data.remote.api.model.ApiExitPollOptions
import com.talvelin.data.remote.api.model.ApiGetMoviesFeaturedResponse
import com.talvelin.data.remote.api.model.ApiGetMoviesResponse
import com.talvelin.data.remote.api.model.ApiNewPassword
import com.talvelin.data.remote.api.model.ApiPromoCode
import com.talvelin.data.remote.api.model.ApiRemoveCancelSubscription
import com.talvelin.data.remote.api.model.ApiRequestResetPassword
import com.talvelin.data.remote.api.model.ApiReservationById
import com.talvelin.data.remote.api.model.ApiReservationsAndMetrics
import com.talvelin.data.remote.api.model.ApiScreeningByTheater
import com.talvelin.data.remote.api.model.ApiScreeningsByMovie
import com.talvelin.data.remote.api.model.ApiSeatsForScreening
import com.talvelin.data.remote.api.model.ApiSignInDranebex
import com.talvelin.data.remote.api.model.ApiStandardCheckIn
import com.talvelin.data.remote.api.model.ApiStripeKeys
import com.talvelin.data.remote.api.model.ApiSubscriptionNextBillDate
import com.talvelin.data.remote.api.model.ApiSubscriptionState
import com.talvelin.data.remote.api.model.ApiUserAccount
import com.talvelin.data.remote.api.model.ApiUserAddressGet
import com.talvelin.data.remote.api.model.ApiUserAddressUpdate
import com.talvelin.data.remote.api.model.ApiUserResponse
import com.talvelin.data.remote.api.model.ApiUserRetryPayment
import com.talvelin.data.remote.api.model.ApiUserSubscription
import com.talvelin.data.remote.api.request.ActivateCardRequest
import com.talvelin.data.remote.api.request.AdditionalCreditsCheckInRequest
import com.talvelin.data.remote.api.request.ChangePasswordRequest
import com.talvelin.data.remote.api.request.BriroRixRequest
import com.talvelin.data.remote.api.request.DeactivateFreeTrialRequest
import com.talvelin.data.remote.api.request.ETicketCheckInRequest
import com.talvelin.data.remote.api.request.EmailVerificationRequest
import com.talvelin.data.remote.api.request.InviteFriendsRequest
import com.talvelin.data.remote.api.request.NewPasswordRequest
import com.talvelin.data.remote.api.request.PromoCodeRequest
import com.talvelin.data.remote.api.request.RequestResetPasswordRequest
import com.talvelin.data.remote.api.request.StandardCheckInRequest
import com.talvelin.data.remote.api.request.SubmitExitPollOptionsRequest
import com.talvelin.data.remote.api.request.UpdateUserAccountRequest
import com.talvelin.data.remote.api.request.UpdateUserAddressRequest
import com.talvelin.data.remote.api.request.UserSignInRequest
import com.talvelin.domain.model.CancelSubscriptionRequest
import com.talvelin.domain.model.RemoveCancelSubscriptionRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TalveLinApiService {

    /**
     * returns a status for updating a password
     */
    @POST("v1/password_change")
    suspend fun changePassword(
        @Body request: ChangePasswordRequest
    ): Response<String>

    /**
     * returns a sign in user response for signing in a user
     */
    @POST("v1/session")
    suspend fun signInUser(
        @Body request: UserSignInRequest
    ): Response<ApiUserResponse>

    /**
     * Returns a verification status for whether a user's request to reset password is valid
     */
    @POST("v1/password_reset/verify")
    suspend fun emailVerification(@Body request: EmailVerificationRequest): Response<ApiEmailVerification>

    /**
     * Returns activate card standard data from activating your card
     */
    @POST("v1/users/activate")
    suspend fun activateCardStandard(
        @Body request: ActivateCardRequest
    ): Response<ApiActivateCardStandard>

    /**
     * Check In ETicket
     */
    @POST("v1/screening/orders")
    suspend fun eTicketCheckIn(
        @Body request: ETicketCheckInRequest
    ): Response<List<ApiETicketReservation>>

    /**
     * Returns list of Featured Movies
     */
    @GET("v1/movies/featured")
    suspend fun getFeaturedMovies(): Response<ApiGetMoviesFeaturedResponse>

    /**
     * Returns the ads for a display location and ad type
     */
    @GET("v1/advertising")
    suspend fun getAds(
        @Query("displayLocation") displayLocation: ApiAdDisplayLocation,
        @Query("advertisementType") addType: ApiAdType?
    ): Response<List<ApiAd>>

    /**
     * Returns list of Movies from the given url
     */
    @GET
    suspend fun getMovies(
        @Url url : String
    ): Response<ApiGetMoviesResponse>

    /**
     * Returns a list of posters
     */
    @GET("v1/movies_vp")
    suspend fun getPosters(): Response<List<String>>

    /**
     * Returns user subscription state
     */
    @GET("v2/subscription")
    suspend fun getSubscriptionState(): Response<ApiSubscriptionState>

    /**
     * Returns a new password data from requesting a new password
     */
    @POST("v1/password_reset")
    suspend fun newPassword(
        @Body request: NewPasswordRequest
    ): Response<ApiNewPassword>

    /**
     * Returns the user statuses, parsed into ApiUserSubscription.
     */
    @GET("v1/users/statuses")
    suspend fun getUserStatuses(): Response<ApiUserSubscription>

    /**
     * Returns the stored user address; updateUserAddress writes to the same path with PUT.
     */
    @GET("v1/users/address")
    suspend fun getUserAddress(): Response<ApiUserAddressGet>

    /**
     * returns the updated user address
     */
    @PUT("v1/users/address")
    suspend fun updateUserAddress(
        @Body request: UpdateUserAddressRequest
    ): Response<ApiUserAddressUpdate>

    /**
     * returns a request to reset password data
     */
    @POST("v1/password_reset/request")
    suspend fun requestResetPassword(
        @Body request: RequestResetPasswordRequest
    ): Response<ApiRequestResetPassword>

    /**
     * Return status for updated user account details
     */
    @PUT("v1/users/account")
    suspend fun updateUserAccount(
        @Body request: UpdateUserAccountRequest
    ): Response<String>

    /**
     * Check In Reservation for User with a credits plan
     */
    @POST("v2/reservations")
    suspend fun additionalCreditsCheckIn(
        @Body request: AdditionalCreditsCheckInRequest
    ): Response<ApiStandardCheckIn>

    /**
     * Check In Reservation for User with a standard plan
     */
    @POST("v2/reservations")
    suspend fun standardCheckIn(
        @Body request: StandardCheckInRequest
    ): Response<ApiStandardCheckIn>

    /**
     * Returns a list of Screenings for a specific Movie and Location
     */
    @GET("v3/movie/{movieId}/screenings")
    suspend fun getScreeningsForMovie(
        @Path("movieId") movieId: String,
        @Query("lon") lon: Double,
        @Query("lat") lat: Double
    ): Response<ApiScreeningsByMovie>

    /**
     * Returns a list of Screenings for a specific Theater and Location
     */
    @GET("v3/theaters/{theaterId}/screenings")
    suspend fun getScreeningsForTheaters(
        @Path("theaterId") theaterId: String,
        @Query("lon") lon: Double,
        @Query("lat") lat: Double
    ): Response<ApiScreeningByTheater>

    /**
     * Applies a promo code to user's account
     */
    @POST("v1/users/promo-code")
    suspend fun applyPromoCode(
        @Body request: PromoCodeRequest
    ): Response<ApiPromoCode>

    /**
     * Returns the list of reservations in your account
     */
    @GET("v2/reservations/list")
    suspend fun getListOfReservations(): Response<ApiReservationsAndMetrics>

    /**
     * Return a Seat Map for a specific screening
     */
    @GET("v1/screening/{screeningId}/seats")
    suspend fun seatsForScreening(
        @Path("screeningId") screeningId: String
    ): Response<ApiSeatsForScreening>

    /**
     * Returns Akimbo Token
     */
    @GET("v1/session/aktokens")
    suspend fun getAkimboToken(): Response<ApiAkimboToken>

    /**
     * Returns Stripe keys for adding a new credit card
     */
    @GET("v1/ephemeral_key")
    suspend fun addANewCreditCard(): Response<ApiStripeKeys>

    /**
     * Retry a messed up payment method and reactive subscription
     */
    @POST("v1/users/retry_payment")
    suspend fun retryPaymentMethod(): Response<ApiUserRetryPayment>

    /**
     * Accepts the cancel promo
     */
    @POST("v1/subscription/cancel_promo")
    suspend fun postCancelPromo(): Response<Unit>

    /**
     * Returns the cancel promo
     */
    @GET("v1/subscription/cancel_promo")
    suspend fun getCancelPromo(): Response<ApiCancelPromo>

    /**
     * Return all reservation data given a reservation id
     */
    @GET("v1/reservations/{id}")
    suspend fun getReservation(
        @Path("id") id: String
    ): Response<ApiReservationById>

    /**
     * Cancel a Reservation
     */
    @POST("v1/reservations/{id}/cancel")
    suspend fun cancelStandardReservation(
        @Path("id") id: String
    ): Response<ApiCancelStandardReservation>

    /**
     * Returns all parts of the user account details
     */
    @GET("v1/users/account")
    suspend fun getUserAccount(): Response<ApiUserAccount>

    /**
     * Cancels your Subscription
     */
    @POST("v1/subscriptions/cancel")
    suspend fun cancelSubscription(
        @Body request: CancelSubscriptionRequest
    ): Response<ApiCancelSubscription>

    /**
     * Removes the pending cancellation of your Subscription
     */
    @POST("v1/subscriptions/remove_cancel")
    suspend fun removeCancelSubscription(
        @Body request: RemoveCancelSubscriptionRequest
    ): Response<ApiRemoveCancelSubscription>

    /**
     * Deactivate the user's free trial
     */
    @POST("v1/subscriptions/freetrial/deactivate")
    suspend fun deactivateFreeTrial(
        @Body request: DeactivateFreeTrialRequest
    ): Response<ApiDeactivateFreeTrial>


    /**
     * Get users next bill date
     */
    @GET("v1/subscription/next_bill_date")
    suspend fun getSubscriptionNextBillDate(): Response<ApiSubscriptionNextBillDate>

    /**
     * Change users subscription plan
     */
    @POST("v1/subscription/change")
    suspend fun briroRix(
        @Body request: BriroRixRequest
    ): Response<ApiBriroRix>

    /**
     * sign in user using dranebex
     */
    @POST("v1/session/dranebex")
    suspend fun signInDranebex(): Response<ApiSignInDranebex>

    /**
     * invite friends
     */
    @POST("v1/users/invite_friends")
    suspend fun inviteFriends(@Body request: InviteFriendsRequest): Response<Unit>

    /**
     * Returns the options for the cancellation exit poll; submitExitPoll posts to the same path.
     */
    @GET("v1/poll/cancel")
    suspend fun getExitPoll(): Response<ApiExitPollOptions>

    /**
     * Sends the chosen exit poll options; the server's reply body is ignored as Unit.
     */
    @POST("v1/poll/cancel")
    suspend fun submitExitPoll(@Body request: SubmitExitPollOptionsRequest): Response<Unit>
}
