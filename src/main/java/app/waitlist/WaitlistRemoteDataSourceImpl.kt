package app.waitlist

import api.ApiCallHandler
import crashlytics.CrashlyticsService
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.data.remote.api.TalveLinAuthRegistrationApiService
import com.talvelin.data.remote.api.TalveLinNoAuthRegistrationApiService
import com.talvelin.data.remote.api.SocialMediaAuthService
import com.talvelin.data.remote.api.request.RegisterReferralCodeRequest
import com.talvelin.data.remote.api.request.RegisterWaitlistUserRequest
import com.talvelin.data.remote.api.request.SocialMediaAuthRequest
import com.talvelin.domain.model.DReferralCode
import com.talvelin.domain.model.PostalCodeStatus
import com.talvelin.domain.model.SocialMediaUserDetails
import com.talvelin.domain.model.WaitlistUser
import com.talvelin.domain.model.WaitlistUserStatus
import datasource.WaitlistRemoteDataSource
import errors.WaitlistException

/**
 * The no-auth registration service serves the status, postal code and waitlist sign-up calls,
 * while the auth service serves only referral code registration.
 */
class WaitlistRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinNoAuthRegistrationApiService: TalveLinNoAuthRegistrationApiService,
    private val talveLinRegistrationApiService: TalveLinAuthRegistrationApiService,
    private val socialMediaAuthService: SocialMediaAuthService,
    private val crashlyticsService: CrashlyticsService
) : WaitlistRemoteDataSource {
    override suspend fun checkWaitlistUserStatus(
        email: String
    ): WaitlistUserStatus =
        try {
            // A failed call or mapping is reported as an empty response
            apiCallHandler.call {
                talveLinNoAuthRegistrationApiService.checkWaitlistUser(
                    email = email
                )
            }.mapCatching { it.toDomain() }
                .getOrNull() ?: throw WaitlistException.EmptyResponseException
        } catch (theThrowable: Throwable) {
            // Logging happens before the remap, so the report keeps the original throwable
            // together with the email that was queried.
            crashlyticsService.logError(
                throwable = theThrowable,
                message = "checkWaitlistUserStatus(email = $email)"
            )
            // getOrNull turns a failed Result into EmptyResponseException. This remap therefore
            // sees ConnectionError or AuthRequiredError only when call throws them directly
            // instead of returning them inside the Result.
            throw when (theThrowable) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> theThrowable
            }
        }

    override suspend fun postalCodeVerification(
        postalCode: String
    ): PostalCodeStatus =
        try {
            // getOrThrow rethrows a failed Result, so network and mapping errors reach the catch
            // below with their own type.
            apiCallHandler.call {
                talveLinNoAuthRegistrationApiService.checkPostalCode(
                    postalCode = postalCode
                )
            }.mapCatching { it.toDomain() }
                .getOrThrow()
        } catch (theThrowable: Throwable) {
            crashlyticsService.logError(
                throwable = theThrowable,
                message = "postalCodeVerification(postalCode = $postalCode)"
            )
            throw when (theThrowable) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> theThrowable
            }
        }

    override suspend fun registerWaitlistUser(
        email: String,
        postalCode: String,
        formerMember: Boolean,
        referralCode: String
    ): WaitlistUser =
        try {
            apiCallHandler.call {
                // All four arguments go into a single RegisterWaitlistUserRequest body.
                talveLinNoAuthRegistrationApiService.registerWaitlistUser(
                    request = RegisterWaitlistUserRequest(
                        email = email,
                        postalCode = postalCode,
                        formerMember = formerMember,
                        referralCode = referralCode
                    )
                )
            }.mapCatching { it.toDomain() }
                .getOrThrow()
        } catch (theThrowable: Throwable) {
            // The message lists every argument, so a failed sign-up can be traced to its email,
            // postal code, former member flag and referral code.
            crashlyticsService.logError(
                throwable = theThrowable,
                message = "registerWaitlistUser(" +
                        "email = $email, " +
                        "postalCode = $postalCode, " +
                        "formerMember = $formerMember, " +
                        "referralCode = $referralCode" +
                        ")"
            )
            throw when (theThrowable) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> theThrowable
            }
        }


    override suspend fun socialMediaAuth(
        accessToken: String,
        provider: String
    ): SocialMediaUserDetails =
        try {
            // The access token travels in the request's code field and provider in providerType.
            // The response already has the return type, so mapCatching { it } passes it through
            // unchanged.
            apiCallHandler.call(
                call = {
                    socialMediaAuthService.socialMediaAuth(
                        socialMediaAuthRequest = SocialMediaAuthRequest(
                            code = accessToken,
                            providerType = provider
                        )
                    )
                }
            ).mapCatching { it }
                .getOrThrow()
        } catch (theThrowable: Throwable) {
            // The message contains no arguments, so neither the access token nor the provider is
            // written to the log.
            crashlyticsService.logError(
                throwable = theThrowable,
                message = "socialMediaAuth()"
            )
            throw when (theThrowable) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> theThrowable
            }
        }

    override suspend fun registerReferralCode(
        code: String
    ): DReferralCode =
        try {
            // Unlike the other calls, this one uses the authenticated registration service, so an
            // AuthRequiredError raised here surfaces as ApiException.
            apiCallHandler.call(
                call = {
                    talveLinRegistrationApiService.registerReferralCode(
                        request = RegisterReferralCodeRequest(referralCode = code)
                    )
                }
            ).mapCatching { it.toDomain() }
                .getOrThrow()
        } catch (theThrowable: Throwable) {
            // Only the method name is logged, and the referral code is left out.
            crashlyticsService.logError(
                throwable = theThrowable,
                message = "registerReferralCode()"
            )
            throw when (theThrowable) {
                is AuthError.ConnectionError -> ApiUnavailableException
                is AuthError.AuthRequiredError -> ApiException
                else -> theThrowable
            }
        }
}
