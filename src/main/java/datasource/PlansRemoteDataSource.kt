/*
 * Contract for plans and payments: plans for a postal code with an optional country code, the
 * credits plans, validation of a customer's payment method, and Stripe payment intents.
 */
package datasource

import com.talvelin.domain.model.DPlan
import com.talvelin.domain.model.PaymentIntent
import com.talvelin.domain.model.ValidatePaymentMethod

interface PlansRemoteDataSource {
    suspend fun validatePaymentMethod(
        customerId: String,
        paymentMethodId: String
    ): ValidatePaymentMethod

    suspend fun getCreditsPlans(): List<DPlan>

    /**
     * paymentMethod may be null, and the amount here is a Double.
     */
    suspend fun createPaymentIntent(
        amount: Double,
        customerId: String,
        stripePriceId: String,
        stripeProductId: String,
        paymentMethod: String?
    ): PaymentIntent

    suspend fun getPlans(postalCode: String, countryCode: String?): List<DPlan>
}
