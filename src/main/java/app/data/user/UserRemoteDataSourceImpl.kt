package app.data.user

import android.annotation.SuppressLint
import api.ApiCallHandler
import auth.ApiBadRequestException
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import crashlytics.CrashlyticsService
import com.google.firebase.messaging.FirebaseMessaging
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.TalveLinAuthRegistrationApiService
import com.talvelin.data.remote.api.SocialMediaAuthService
import com.talvelin.data.remote.api.SocialMediaMpBlackService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.data.remote.api.request.ChangePasswordRequest
import com.talvelin.data.remote.api.request.BriroRixRequest
import com.talvelin.data.remote.api.request.DeactivateFreeTrialRequest
import com.talvelin.data.remote.api.request.EmailVerificationRequest
import com.talvelin.data.remote.api.request.InviteFriendsRequest
import com.talvelin.data.remote.api.request.NewPasswordRequest
import com.talvelin.data.remote.api.request.PromoCodeRequest
import com.talvelin.data.remote.api.request.RequestResetPasswordRequest
import com.talvelin.data.remote.api.request.SocialMediaAuthRequest
import com.talvelin.data.remote.api.request.SubmitExitPollOptionsRequest
import com.talvelin.data.remote.api.request.UserSignInRequest
import com.talvelin.data.remote.api.request.toData
import com.talvelin.data.remote.api.request.toRequest
import com.talvelin.domain.model.CancelPromo
import com.talvelin.domain.model.CancelSubscription
import com.talvelin.domain.model.CancelSubscriptionRequest
import com.talvelin.domain.model.BriroRix
import com.talvelin.domain.model.DeactivateFreeTrial
import com.talvelin.domain.model.EmailVerification
import com.talvelin.domain.model.ExitPollAnswers
import com.talvelin.domain.model.ExitPollOptionsResponse
import com.talvelin.domain.model.NewPassword
import com.talvelin.domain.model.PromoCode
import com.talvelin.domain.model.RemoveCancelSubscription
import com.talvelin.domain.model.RemoveCancelSubscriptionRequest
import com.talvelin.domain.model.SignInUser
import com.talvelin.domain.model.StripeKeys
import com.talvelin.domain.model.SubscriptionNextBillDate
import com.talvelin.domain.model.SubscriptionState
import com.talvelin.domain.model.UpdateUser
import com.talvelin.domain.model.User
import com.talvelin.domain.model.UserAccount
import com.talvelin.domain.model.UserAddress
import com.talvelin.domain.model.UserRegister
import com.talvelin.domain.model.UserRetryPayment
import com.talvelin.domain.model.UserSubscription
import kotlin.coroutines.suspendCoroutine
import user.UserApi

/**
 * Remote side of UserApi. Each call goes through apiCallHandler, and every failure is recorded to
 * Crashlytics before it is rethrown. ConnectionError always becomes
 * ApiUnavailableException. AuthRequiredError and BadRequestError are mapped only where a
 * method lists them. Any other Throwable, including coroutine cancellation, reaches the caller
 * unchanged.
 */
internal class UserRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinApiService: TalveLinApiService,
    private val socialMediaAuthService: SocialMediaAuthService,
    private val socialMediaMpBlackService: SocialMediaMpBlackService,
    private val talveLinRegistrationApiService: TalveLinAuthRegistrationApiService,
    private val crashlyticsService: CrashlyticsService,
) : UserApi {

    override suspend fun addANewCreditCard(): StripeKeys {
        val result = try {
            apiCallHandler
                .call { talveLinApiService.addANewCreditCard() }
                .mapCatching { it.toDomain() }
                .getOrThrow()
        } catch (e: Throwable) {
            // Recording happens before the when, so Crashlytics receives the original error rather
            // than the exception that replaces it.
            crashlyticsService.recordException("addANewCreditCard()", e)

            // The mapped exceptions are referenced as values, not constructed, so they do not wrap
            // e as a cause. In the else branch the inner throw rethrows e unchanged before the
            // outer throw is reached. The same shape repeats in every method below except
            // getCustomerId.
            throw when (e) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> throw e
            }
        }

        return result
    }

    /**
     * Sends one answer set, wrapped in a single-element list, together with the free-text
     * comments. A successful response value is discarded and the method returns Unit.
     */
    override suspend fun postExitPollAnswers(
        pollOptions: ExitPollAnswers,
        comments: String,
    ) {
        try {
            // call returns a Result here that is inspected with isFailure rather than unwrapped
            // with getOrThrow, since there is no payload to return.
            val result = apiCallHandler.call {
                    talveLinApiService.submitExitPoll(
                        SubmitExitPollOptionsRequest(
                            listOf(pollOptions.toRequest()),
                            comments,
                        ),
                    )
                }

            // A failed response rethrows the error it carries.
            if (result.isFailure) {
                // The error carried by the failed Result is rethrown here, so the catch below
                // records and maps it the same as an exception thrown by call itself.
                throw result.exceptionOrNull() ?: AuthError.JsonParseError
            }
        } catch (e: Throwable) {
            // The label names submitExitPollOptions, not this method, and embeds both arguments
            // through their toString, so the recorded text depends on how ExitPollAnswers renders
            // itself.
            crashlyticsService.recordException(
                "submitExitPollOptions(pollOptions = $pollOptions,comments = $comments)",
                e,
            )

            throw when (e) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> throw e
            }
        }
    }

    override suspend fun registerUser2(userRegister: UserRegister): User {
        val result =
            try {
                apiCallHandler.call { socialMediaAuthService.registerUser(userRegister.toData()) }.getOrThrow().toDomain()
            } catch (e: Throwable) {
                // toData runs a second time to build the label, so the recorded request is a fresh
                // conversion of the same userRegister, not the object that was sent.
                crashlyticsService.recordException(
                    "registerUser(request = ${userRegister.toData()})",
                    e,
                )

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun resetPassword(
        resetToken: String,
        password: String,
        userId: Int
    ): NewPassword {
        val result =
            try {
                apiCallHandler.call {
                    // NewPasswordRequest receives token, userId, password, an order unlike the
                    // parameter list of this method; keep that order when editing, since the
                    // request is built positionally.
                    talveLinApiService.newPassword(NewPasswordRequest(resetToken, userId, password))
                }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                // The label carries none of the arguments, so the token and password do not appear
                // in the record.
                crashlyticsService.recordException("newPassword()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * Returns the raw String from updateUserAccount with no domain mapping.
     */
    override suspend fun updateUser(user: UpdateUser): String {
        val result =
            try {
                apiCallHandler.call { talveLinApiService.updateUserAccount(user.toData()) }.getOrThrow()
            } catch (e: Throwable) {
                // As in registerUser2, toData is called again to build the label.
                crashlyticsService.recordException(
                    "updateUserAccount(request = ${user.toData()})",
                    e,
                )

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun getCancelPromo(): CancelPromo {
        val result =
            try {
                apiCallHandler.call { talveLinApiService.getCancelPromo() }.getOrThrow().toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("getCancelPromo()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun getExitPoll(): ExitPollOptionsResponse {
        val result =
            try {
                // With no arguments, the label is a fixed string, so every failure of this call is
                // recorded under the same text.
                apiCallHandler.call { talveLinApiService.getExitPoll() }.getOrThrow().toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("getExitPoll()", e)
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun getSubscriptionNextBillDate(): SubscriptionNextBillDate {

        val result =
            try {
                // The same shape as getCancelPromo, mapping the reply to SubscriptionNextBillDate.
                apiCallHandler
                    .call { talveLinApiService.getSubscriptionNextBillDate() }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("getSubscriptionNextBillDate()", e)
                // Only ConnectionError and AuthRequiredError are translated, so a BadRequestError
                // reaches the caller as the original AuthError.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * Unlike most methods here, BadRequestError becomes ApiBadRequestException, so
     * callers can tell a rejected request apart from an auth failure.
     */
    override suspend fun getSubscriptionState(): SubscriptionState {
        val result =
            try {
                apiCallHandler.call { talveLinApiService.getSubscriptionState() }.getOrThrow().toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("getSubscriptionState()", e)

                // when takes the first matching branch, so BadRequestError is tested before
                // AuthRequiredError; that order only matters if one error is an instance of both
                // types.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.BadRequestError -> ApiBadRequestException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * BadRequestError is mapped to ApiBadRequestException, the same as in
     * getSubscriptionState.
     */
    override suspend fun getUserStatuses(): UserSubscription {
        val result =
            try {
                apiCallHandler.call { talveLinApiService.getUserStatuses() }.getOrThrow().toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("getUserStatuses()", e)

                // ApiBadRequestException is thrown only by this method, getSubscriptionState and
                // getUserAccount in this class, so a caller catching it elsewhere will not see it.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.BadRequestError -> ApiBadRequestException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun getAccessToken(email: String): String {
        val result =
            try {
                // Sends the email to the requestResetPassword endpoint and returns only the
                // message field of the reply, not a domain object.
                apiCallHandler
                    .call { talveLinApiService.requestResetPassword(RequestResetPasswordRequest(email)) }
                    .getOrThrow()
                    .message
            } catch (e: Throwable) {
                // The email is placed in the label, so each failed request is recorded together
                // with the address it was made for.
                crashlyticsService.recordException("requestResetPassword(email = $email)", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * Calls applyPromoCode on talveLinApiService. The label names that service call, not this
     * method.
     */
    override suspend fun validatePromoCode2(
        promoCode: String
    ): PromoCode {
        val result =
            try {
                apiCallHandler
                    .call {
                        talveLinApiService.applyPromoCode(PromoCodeRequest(promoCode))
                    }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("applyPromoCode($promoCode)", e)

                // Only ConnectionError is mapped; AuthRequiredError and every other error are
                // rethrown unchanged, so callers see AuthError types directly from this method.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * This method calls validatePromoCode on the registration service, while validatePromoCode2
     * calls applyPromoCode; the label again names the service call.
     */
    override suspend fun applyPromoCode2(
        promoCode: String
    ): PromoCode {
        val result =
            try {
                apiCallHandler
                    .call {
                        // talveLinRegistrationApiService is used only here in this class, so promo
                        // checks made through this method reach a different service from those
                        // made through validatePromoCode2.
                        talveLinRegistrationApiService.validatePromoCode(PromoCodeRequest(promoCode))
                    }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("validatePromoCode($promoCode)", e)

                // Same narrow mapping as validatePromoCode2: only ConnectionError is replaced.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * A null subscriptionId is sent as an empty string, so null becomes
     * CancelSubscriptionRequest(""), while the label still shows subscriptionId = null because it
     * interpolates the raw parameter.
     */
    override suspend fun fetchCancelSubscription(subscriptionId: String?): CancelSubscription {
        val result =
            try {
                apiCallHandler
                    .call { talveLinApiService.cancelSubscription(CancelSubscriptionRequest(subscriptionId ?: "")) }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("cancelSubscription(subscriptionId = $subscriptionId)", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }


    /**
     * Suppresses the lint check named SuspiciousIndentation for this function only.
     */
    @SuppressLint("SuspiciousIndentation")
    override suspend fun getCustomerId(): String =
        suspendCoroutine {
            // The continuation is handed to TaskResultListener, which is registered on the
            // Firebase Messaging token task; the coroutine stays suspended until that listener
            // resumes it. This path uses neither apiCallHandler nor Crashlytics, and
            // suspendCoroutine does not respond to cancellation while it waits.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskResultListener(it))
        }

    override suspend fun signInWithProvider(email: String, password: String): SignInUser {
        val result =
            try {
                apiCallHandler
                    .call {
                        socialMediaMpBlackService.socialMediaSignIn(SocialMediaAuthRequest(email, password))
                    }
                    .getOrThrow()
            } catch (e: Throwable) {
                // Only the service call name is recorded, so the email and password stay out of
                // the label.
                crashlyticsService.recordException("socialMediaSignIn()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun verifyEmail(email: String, pin: Long): EmailVerification {
        val result =
            try {
                apiCallHandler
                    .call { talveLinApiService.emailVerification(EmailVerificationRequest(email, pin)) }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                // Both the email and the PIN appear in the label.
                crashlyticsService.recordException("emailVerification(email = $email, pin = $pin)", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * The list is sent as an InviteFriendsRequest to the inviteFriends endpoint.
     */
    override suspend fun updateMovieIds(
        movieIds: List<String>
    ) {
        val result =
            try {
                apiCallHandler
                    .call {
                        talveLinApiService.inviteFriends(InviteFriendsRequest(movieIds))
                    }
                    .getOrThrow()
            } catch (e: Throwable) {
                // The label prints the list through its toString, so two ids a and b are recorded
                // as inviteFriends([a, b]).
                crashlyticsService.recordException("inviteFriends($movieIds)", e)

                // Only ConnectionError is translated here, as in the promo code methods.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    else -> throw e
                }
            }

        // The function returns Unit, so returning result compiles only because the Result from
        // inviteFriends carries Unit.
        return result
    }

    /**
     * Posts with no body and returns nothing, so only a thrown exception tells the caller the call
     * failed.
     */
    override suspend fun postCancelPromo() {

        val result =
            try {
                apiCallHandler.call {
                        talveLinApiService.postCancelPromo()
                    }
                    .getOrThrow()
            } catch (e: Throwable) {
                crashlyticsService.recordException("postCancelPromo()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        // As in updateMovieIds, result is the Unit carried by the service Result.
        return result
    }

    /**
     * Returns only the id field of the update reply; the saved address is not read back.
     */
    override suspend fun updateAddress(address: UserAddress): String {
        val result =
            try {
                apiCallHandler.call {
                        talveLinApiService.updateUserAddress(address.toData())
                    }
                    .getOrThrow()
                    .id
            } catch (e: Throwable) {
                // toData is called again for the label, as in updateUser.
                crashlyticsService.recordException(
                    "updateUserAddress(request = ${address.toData()})",
                    e,
                )
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * subscriptionId is non-null here, unlike in fetchCancelSubscription, so it goes into the
     * request without an empty-string fallback.
     */
    override suspend fun removeCancelSubscription2(subscriptionId: String): RemoveCancelSubscription {
        val result =
            try {
                apiCallHandler.call {
                        talveLinApiService
                            .removeCancelSubscription(RemoveCancelSubscriptionRequest(subscriptionId))
                    }
                    .getOrThrow().toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("removeCancelSubscription(subscriptionId = $subscriptionId)", e)
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun retryPaymentMethod(): UserRetryPayment {
        val result =
            try {
                apiCallHandler
                    .call { talveLinApiService.retryPaymentMethod() }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("retryPaymentMethod()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }
        return result
    }

    /**
     * The same flow as signInWithProvider, but it goes to the biometricSignIn endpoint.
     */
    override suspend fun signInWithCredentials(email: String, password: String): SignInUser {
        val result =
            try {
                apiCallHandler.call {
                        socialMediaMpBlackService.biometricSignIn(SocialMediaAuthRequest(email, password))
                    }
                    .getOrThrow()
            } catch (e: Throwable) {
                // The label is biometricSignIn(), so failures here can be told apart from the
                // socialMediaSignIn() records of signInWithProvider.
                crashlyticsService.recordException("biometricSignIn()", e)
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun signInDranebex(): String {
        val result =
            try {
                // Returns only the key field of the reply.
                apiCallHandler.call { talveLinApiService.signInDranebex() }.getOrThrow().key
            } catch (e: Throwable) {
                crashlyticsService.recordException("signInDranebex()", e)
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    /**
     * Sends the current and new password to changePassword and returns the String result without
     * mapping.
     */
    override suspend fun createSessionToken(currentPassword: String, newPassword: String): String {
        val result =
            try {
                apiCallHandler
                    .call {
                        talveLinApiService.changePassword(
                            ChangePasswordRequest(currentPassword, newPassword),
                        )
                    }
                    .getOrThrow()
            } catch (e: Throwable) {
                // Neither password appears in the label.
                crashlyticsService.recordException("changePassword()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun briroRix2(stripeSubscriptionId: String, newStripePriceId: String): BriroRix {
        val result =
            try {
                apiCallHandler
                    .call {
                        talveLinApiService
                            .briroRix(
                                BriroRixRequest(stripeSubscriptionId, newStripePriceId),
                            )
                    }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                // Both ids appear in the label, so a failed call can be matched to the
                // subscription and price involved.
                crashlyticsService.recordException(
                    "briroRix(stripeSubscriptionId = $stripeSubscriptionId, newStripePriceId = $newStripePriceId)",
                    e,
                )

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun signInWithEmail(email: String, password: String): SignInUser {
        val result =
            try {
                apiCallHandler
                    .call {
                        talveLinApiService
                            .signInUser(UserSignInRequest(email, password))
                    }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("signInUser()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun getUserAddress(): UserAddress {
        val result =
            try {
                apiCallHandler.call { talveLinApiService.getUserAddress() }.getOrThrow().toDomain()
            } catch (e: Throwable) {
                // The label reads getAddress() while the service method is getUserAddress, so
                // records for this call are found under that label.
                crashlyticsService.recordException("getAddress()", e)

                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun deactivateFreeTrial2(subscriptionId: String): DeactivateFreeTrial {
        val result =
            try {
                apiCallHandler
                    .call {
                        // The subscriptionId is passed straight into DeactivateFreeTrialRequest
                        // and also appears in the label.
                        talveLinApiService.deactivateFreeTrial(DeactivateFreeTrialRequest(subscriptionId))
                    }
                    .getOrThrow()
                    .toDomain()
            } catch (e: Throwable) {
                crashlyticsService.recordException("deactivateFreeTrial($subscriptionId)", e)

                // Only ConnectionError is translated, so AuthRequiredError reaches the caller
                // unchanged, unlike in fetchCancelSubscription and removeCancelSubscription2.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    else -> throw e
                }
            }

        return result
    }

    override suspend fun getUserAccount(): UserAccount {
        val result =
            try {
                apiCallHandler.call { talveLinApiService.getUserAccount() }.getOrThrow().toDomain()
            } catch (e: Throwable) {
                // The label reads getAccount() rather than the service name getUserAccount.
                crashlyticsService.recordException("getAccount()", e)

                // BadRequestError becomes ApiBadRequestException here, as in getSubscriptionState
                // and getUserStatuses.
                throw when (e) {
                    is AuthError.ConnectionError -> ApiUnavailableException
                    is AuthError.BadRequestError -> ApiBadRequestException
                    is AuthError.AuthRequiredError -> ApiException
                    else -> throw e
                }
            }

        return result
    }
}
