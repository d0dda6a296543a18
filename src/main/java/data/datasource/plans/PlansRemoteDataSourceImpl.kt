/*
 * Wraps four plan and payment calls to a remote API service so that callers get domain objects or
 * a small set of app-level exceptions. Each method builds any request, runs the service call
 * through ApiCallHandler.call, and unwraps the returned Result with mapCatching and getOrThrow. On
 * any Throwable it records the error with CrashlyticsService, then translates the auth errors it
 * checks for and rethrows everything else unchanged. No state is kept between calls.
 */
package data.datasource.plans

import api.ApiCallHandler
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError
import auth.ServerException
import crashlytics.CrashlyticsService
import com.talvelin.data.remote.api.TalveLinAuthRegistrationApiService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.data.remote.api.request.PaymentIntentMetadataRequest
import com.talvelin.data.remote.api.request.PaymentIntentRequest
import com.talvelin.data.remote.api.request.ValidatePaymentMethodRequest
import com.talvelin.domain.model.DPlan
import com.talvelin.domain.model.PaymentIntent
import com.talvelin.domain.model.ValidatePaymentMethod
import datasource.PlansRemoteDataSource

class PlansRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinAuthRegistrationApiService: TalveLinAuthRegistrationApiService,
    private val crashlyticsService: CrashlyticsService,
) : PlansRemoteDataSource {
    
    override suspend fun validatePaymentMethod(
        paymentMethodId: String,
        stripePromotionCodeId: String,
    ): ValidatePaymentMethod {
        return try {
            val request = ValidatePaymentMethodRequest(stripePromotionCodeId = stripePromotionCodeId)
            val result = apiCallHandler.call {
                talveLinAuthRegistrationApiService.validatePaymentMethod(
                    paymentMethodId = paymentMethodId,
                    request = request
                )
            }
            result.mapCatching { it.toDomain() }.getOrThrow()
        } catch (ex: Throwable) {
            crashlyticsService.recordError("validatePaymentMethod()", ex)
            // The error's type picks the replacement exception; an error that matches no check is
            // rethrown as it is.
            if (ex is AuthError.ConnectionError)
                throw ApiUnavailableException
            if (ex is AuthError.AuthRequiredError)
                throw ApiException
            throw ex
        }
    }
    
    override suspend fun getCreditsPlans(): List<DPlan> {
        return try {
            val result = apiCallHandler.call {
                talveLinAuthRegistrationApiService.getPlansCredits()
            }
            // The prices list is returned without any further conversion.
            result.mapCatching { it.prices }.getOrThrow()
        } catch (ex: Throwable) {
            crashlyticsService.recordError("getCreditsPlans()", ex)
            
            if (ex is AuthError.ConnectionError)
                throw ApiUnavailableException
            
            if (ex is AuthError.AuthRequiredError)
                throw ApiException
            
            // Among these methods, only getCreditsPlans maps NotFoundError, turning it into
            // ServerException.
            if (ex is AuthError.NotFoundError)
                throw ServerException
            
            throw ex
        }
    }
    
    override suspend fun createPaymentIntent(amount: Double,
                                             customerId: String,
                                             stripePriceId: String,
                                             stripeProductId: String,
                                             paymentMethod: String?): PaymentIntent {
        return try {
            val request = PaymentIntentRequest(
                amount = amount,
                customer = customerId,
                currency = "usd",
                metadata = PaymentIntentMetadataRequest(
                    stripePriceId = stripePriceId,
                    stripeProductId = stripeProductId,
                    stripePromotionCodeId = paymentMethod
                )
            )
            val result = apiCallHandler.call {
                talveLinAuthRegistrationApiService.paymentIntent(
                    request = request
                )
            }
            result.mapCatching { it.toDomain() }.getOrThrow()
        } catch (ex: Throwable) {
            // For example, amount 10.0, customerId c1, stripePriceId p and stripeProductId q give
            // "amount = 10.0,customerId = c1, stripePriceId = p, stripeProductId = q)". The
            // closing parenthesis completes the "createPaymentIntent(" prefix below. paymentMethod
            // is not logged.
            val crashlyticsMessage = StringBuilder("amount = $amount")
                .append(",customerId = ${customerId}")
                .append(", stripePriceId = $stripePriceId")
                .append(", stripeProductId = $stripeProductId")
                .append(')').toString()
            crashlyticsService.recordError("createPaymentIntent(${crashlyticsMessage}", ex)
            
            // ConnectionError is not translated here, so it reaches the caller unchanged.
            if (ex is AuthError.AuthRequiredError)
                throw ApiException
            throw ex
        }
    }
    
    override suspend fun getPlans(postalCode: String, countryCode: String?): List<DPlan> {
        return try {
            val result = apiCallHandler.call {
                talveLinAuthRegistrationApiService.getPlans(
                    postalCode = postalCode,
                    promoCode = countryCode
                )
            }
            result.mapCatching { it.prices }.getOrThrow()
        } catch (ex: Throwable) {
            // Only postalCode is logged, giving "postalCode = X)", which closes the "getPlans("
            // prefix on the next line.
            val crashlyticsMessage = StringBuilder("postalCode = $postalCode")
                .append(')').toString()
            crashlyticsService.recordError("getPlans(${crashlyticsMessage}", ex)
            
            if (ex is AuthError.ConnectionError)
                throw ApiUnavailableException
            
            if (ex is AuthError.AuthRequiredError)
                throw ApiException
            
            throw ex
        }
    }
}
