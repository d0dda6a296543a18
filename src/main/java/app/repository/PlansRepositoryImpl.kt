/*
 * Forwards plan and payment requests to the remote plans source. For code-based plan lookups it
 * first reads the user's postal code from the account API, so both values go into a single plans
 * query.
 */
package app.repository

import com.talvelin.domain.model.DPlan
import com.talvelin.domain.model.PaymentIntent
import com.talvelin.domain.model.ValidatePaymentMethod
import datasource.PlansRemoteDataSource
import user.UserApi

class PlansRepositoryImpl(
    private val plansRemoteDataSource: PlansRemoteDataSource,
    private val userRemoteDataSource: UserApi,
): PlanRepository {

    /**
     * Arguments go through under the remote source's own parameter names: priceId becomes
     * stripePriceId, productId becomes stripeProductId, and couponCode is passed as paymentMethod.
     */
    override suspend fun createPlanPaymentIntent(
        planPrice: Double,
        stripeCustomerId: String,
        priceId: String,
        productId: String,
        couponCode: String?
    ): PaymentIntent =
        plansRemoteDataSource.createPaymentIntent(
            amount = planPrice,
            customerId = stripeCustomerId,
            stripePriceId = priceId,
            stripeProductId = productId,
            paymentMethod = couponCode
        )

    override suspend fun getPlans(): List<DPlan> = plansRemoteDataSource
        .getCreditsPlans()

    override suspend fun validatePaymentMethod(paymentMethodId: String, token: String): ValidatePaymentMethod {
        return plansRemoteDataSource.validatePaymentMethod(paymentMethodId, token)
    }

    /**
     * The two remote calls run one after the other; if fetching the account throws, the plans
     * query is never made.
     */
    override suspend fun getPlansForCode(code: String): List<DPlan> {
        val postalCode = userRemoteDataSource.getUserAccount().postalCode
        return plansRemoteDataSource.getPlans(postalCode, code)
    }
}
