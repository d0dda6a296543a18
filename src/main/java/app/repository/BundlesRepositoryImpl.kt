package app.repository

import com.talvelin.domain.model.Bundle
import com.talvelin.domain.model.PaymentIntent
import iq.BundlesDataSource

class BundlesRepositoryImpl(
    private val bundlesRemoteDataSource: BundlesDataSource
) : PaymentRepository {

    override suspend fun createPaymentIntent(
        bundleId: Int,
        deviceSessionId: String,
        zipCode: String,
        email: String,
        paypalOrderId: String,
        token: String
    ) : PaymentIntent {
        // Arguments are forwarded in the declared order, so reordering either signature silently
        // swaps values.
        return bundlesRemoteDataSource.createPaymentIntent(
            bundleId, deviceSessionId, zipCode, email, paypalOrderId, token
        )
    }

    override suspend fun fetchPaymentConfig(): List<Bundle> {
        // Always requests bundles under the fixed "gifts" key, regardless of caller.
        return bundlesRemoteDataSource.getBundles("gifts")
    }
}
