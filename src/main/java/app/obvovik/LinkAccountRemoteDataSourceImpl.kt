/*
 * Links and de-links social accounts through the API call handler, unwrapping each result with
 * getOrThrow. Both methods translate failures the same way. A connection error becomes
 * ApiUnavailableException, an auth-required error becomes ApiException, and any other throwable,
 * including cancellation, is rethrown unchanged.
 */
package app.obvovik

import api.ApiCallHandler
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.data.remote.api.SocialMediaMpBlackService
import com.talvelin.domain.model.DeLinkAccountResponse
import com.talvelin.domain.model.LinkAccount
import com.talvelin.domain.model.LinkedAccountDetails
import linkaccount.LinkAccountRemoteDataSource

class LinkAccountRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val socialMediaAuthService: SocialMediaMpBlackService
): LinkAccountRemoteDataSource {
    override suspend fun linkAccount(account: LinkAccount): LinkedAccountDetails {
        try {
            // getOrThrow turns a failed call into a thrown exception, so handler failures reach
            // the catch block below.
            return apiCallHandler.call {
                socialMediaAuthService.linkSocialAccount(account)
            }.getOrThrow()
        } catch (e: Throwable) {
            // Auth errors are mapped to the shared API exceptions
            when (e) {
                is AuthError.ConnectionError -> {
                    // The thrown exceptions are used without construction, so they are objects,
                    // and every failure throws the same shared instance.
                    throw ApiUnavailableException
                }

                is AuthError.AuthRequiredError -> {
                    throw ApiException
                }

                else -> throw e
            }
        }
    }

    override suspend fun deLinkAccount(socialAccountId: String): DeLinkAccountResponse {
        try {
            return apiCallHandler.call {
                socialMediaAuthService.deLinkSocialAccount(socialAccountId)
            }.getOrThrow()
        } catch (e: Throwable) {
            // This mapping repeats the one in linkAccount, so a change to it belongs in both
            // methods.
            when (e) {
                is AuthError.ConnectionError -> throw ApiUnavailableException
                is AuthError.AuthRequiredError -> throw ApiException
                else -> throw e
            }
        }
    }
}
