package app.repository

import com.talvelin.domain.model.DPlan
import com.talvelin.domain.model.PaymentIntent
import com.talvelin.domain.model.ValidatePaymentMethod
import plans.PlansRemoteDataSource
import user.UserApi

class PlansRepositoryImpl(
    private val plansRemoteDataSource: PlansRemoteDataSource,
    private val userRemoteDataSource: UserApi,
): PlanRepository {

    override suspend fun createPlanPaymentIntent(
        amount: Double,
        currency: String,
        paymentMethod: String,
        email: String,
        postalCode: String
    ): PaymentIntent =
        plansRemoteDataSource.createPlanPaymentIntent(
            amount = amount,
            currency = currency,
            paymentMethod = paymentMethod,
            email = email,
            postalCode = postalCode
        )

    override suspend fun getPlans(): List<DPlan> = plansRemoteDataSource
        .getPlans()

    override suspend fun validatePaymentMethod(paymentMethodId: String, token: String): ValidatePaymentMethod {
        return plansRemoteDataSource.validatePaymentMethod(paymentMethodId, token)
    }

    /**
     * This makes two remote calls in order. The postal code comes from the current user account,
     * then plans are looked up by that postal code and the given code. If the account call throws,
     * no plan lookup is made.
     */
    override suspend fun getPlansForCode(code: String): List<DPlan> {
        val postalCode = userRemoteDataSource.getUserAccount().postalCode
        return plansRemoteDataSource.getPlans(postalCode, code)
    }
}
