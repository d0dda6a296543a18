/*
 * Forwards payment calls to the bundles data source. Payment intents are always created as
 * gift-bundle intents, with the six arguments passed through in the same order. The payment config
 * is the bundle list fetched with the key "gifts".
 */
package app.repository

import com.talvelin.domain.model.Bundle
import com.talvelin.domain.model.PaymentIntent
import datasource.BundlesDataSource

class BundlesRepositoryImpl(
    private val bundlesRemoteDataSource: BundlesDataSource
) : PaymentRepository {

    override suspend fun createPaymentIntent(
        amount: Int,
        customerId: String,
        stripePriceId: String,
        stripeProductId: String,
        giftRecipientId: String,
        giftSenderId: String
    ) : PaymentIntent {
        return bundlesRemoteDataSource.createGiftBundlePaymentIntent(
            amount, customerId, stripePriceId, stripeProductId, giftRecipientId, giftSenderId
        )
    }

    override suspend fun fetchPaymentConfig(): List<Bundle> {
        return bundlesRemoteDataSource.getBundles("gifts")
    }
}
