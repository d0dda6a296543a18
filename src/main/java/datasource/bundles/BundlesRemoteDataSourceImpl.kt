/*
 * Creates gift bundle payment intents and fetches bundles from the remote API service. Each
 * request runs through apiCallHandler.call, and the Result it returns is mapped to domain models
 * and unwrapped with getOrThrow, so failures from both the call and the mapping reach one catch
 * block. That block records the exception with the crash reporting service, then turns AuthError
 * variants into domain exceptions.
 */
package datasource.bundles

import api.ApiCallHandler
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import com.talvelin.data.remote.api.TalveLinAuthRegistrationApiService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.data.remote.api.request.GiftPaymentIntentMetadataRequest
import com.talvelin.data.remote.api.request.PaymentIntentRequest
import com.talvelin.domain.model.Bundle
import com.talvelin.domain.model.PaymentIntent
import crashlytics.CrashlyticsService
import datasource.BundlesDataSource

class BundlesRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinAuthRegistrationApiService: TalveLinAuthRegistrationApiService,
    private val crashlyticsService: CrashlyticsService
) : BundlesDataSource {
    @Throws(ApiException::class)
    override suspend fun createGiftBundlePaymentIntent(amount: Int, customerId: String, stripePriceId: String, stripeProductId: String, giftRecipientId: String, giftSenderId: String): PaymentIntent {
        try {
            // The Int amount is sent as a Double (500 becomes 500.0) and the currency is always
            // usd; the gift metadata carries the price, product, recipient and sender ids.
            val request = PaymentIntentRequest(
                amount.toDouble(),
                customerId,
                "usd",
                GiftPaymentIntentMetadataRequest(
                    stripePriceId,
                    stripeProductId,
                    giftRecipientId,
                    giftSenderId
                )
            )
            val result = apiCallHandler.call {
                talveLinAuthRegistrationApiService.giftPaymentIntent(request)
            }
            return result.mapCatching { it.toDomain() }.getOrThrow()
        } catch (e: Throwable) {
            // Report the failure, then map known auth errors to domain exceptions
            crashlyticsService.recordException(
                "createGiftBundlePaymentIntent(amount = $amount,customerId = $customerId, stripePriceId = $stripePriceId, stripeProductId = $stripeProductId)",
                e
            )
            // Only ServiceError is translated here; a ConnectionError or any other throwable is
            // rethrown unchanged.
            if (e is AuthError.ServiceError) {
                throw ApiException
            }
            throw e
        }
    }

    @Throws(ApiException::class, ApiUnavailableException::class)
    override suspend fun getBundles(type: String): List<Bundle> {
        try {
            val result = apiCallHandler.call {
                talveLinAuthRegistrationApiService.getBundles(type)
            }
            // Each price in the response becomes one Bundle, in the response's order.
            return result.mapCatching { response -> response.prices.map { it.toDomain() } }.getOrThrow()
        } catch (e: Throwable) {
            // Report the failure, then map known auth errors to domain exceptions
            crashlyticsService.recordException("getBundles(type = $type)", e)
            // Connection failures surface as ApiUnavailableException and service failures as
            // ApiException, matching the @Throws list.
            if (e is AuthError.ConnectionError) {
                throw ApiUnavailableException
            }
            if (e is AuthError.ServiceError) {
                throw ApiException
            }
            throw e
        }
    }
}
