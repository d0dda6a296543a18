/*
 * Contract for bundle purchases: it lists bundles of a given type and creates a Stripe payment
 * intent for a gift sent from a sender to a recipient.
 */
package datasource

import com.talvelin.domain.model.Bundle
import com.talvelin.domain.model.PaymentIntent

interface BundlesDataSource {
    suspend fun createGiftBundlePaymentIntent(
        amount: Int,
        customerId: String,
        stripePriceId: String,
        stripeProductId: String,
        giftRecipientId: String,
        giftSenderId: String
    ): PaymentIntent

    suspend fun getBundles(type: String): List<Bundle>
}
