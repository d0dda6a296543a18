/*
 * Holds one tracking token in a StateFlow, backed by shared preferences that store its string and
 * verified flag. getToken restores the token from preferences when memory is empty. The fetch and
 * customer-update paths build new tokens and hand them to saveTrackingToken, while setCustomerId
 * changes only the in-memory object.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.network.api.KusPublicTTApi
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.dranebex.core.utils.log.KusLog.kusLogDebug
import com.dranebex.core.utils.log.KusLog.kusLogError

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

internal class KusTrackingTokenRepositoryImpl(
    private val ttChatApi: KusPublicTTApi,
    private val sharedPreferences: KusSharedPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusTrackingTokenRepository {

    private val _currentToken = MutableStateFlow<KusTrackingToken?>(null)
    private val currentToken: StateFlow<KusTrackingToken?> = _currentToken

    override fun clear() {
        sharedPreferences.reset()
        _currentToken.value = null
    }

    override suspend fun fetchAndSaveTrackingToken(): KusTrackingToken? =
        withContext(ioDispatcher) {
            try {
                "Fetching Tracking Token from server".kusLogDebug()

                // With nothing cached or stored, the refresh still runs with an empty string.
                val oldToken = getToken()?.token.orEmpty()

                val newToken = ttChatApi.refreshTrackingToken(trackingToken = oldToken)
                "Is new TT token equal to old? = ${oldToken == newToken.token}".kusLogDebug()

                saveTrackingToken(tt = newToken)
                newToken
            } catch (e: Exception) {
                "Exception while fetching Tracking Token".kusLogError(e)
                // A failed request returns null and leaves the previous token in place.
                null
            }
        }

    override suspend fun getCustomerId(): String? {
        // With no token this returns null without any network call.
        val currentToken = getToken() ?: return null
        // A cached customerId is returned as is; otherwise one refresh runs, and its customerId
        // may still be null.
        return currentToken.customerId ?: fetchAndSaveTrackingToken()?.customerId
    }

    override fun getToken(): KusTrackingToken? {
        // The rebuilt token holds only the string, the verified flag (false if unset) and
        // anonymous = true, because nothing else is persisted.
        if (_currentToken.value == null) {
            sharedPreferences.trackingToken?.let {
                "Returning from Shared pref Tracking token".kusLogDebug()
                _currentToken.value = KusTrackingToken(
                    token = it,
                    verified = sharedPreferences.tokenVerified ?: false,
                    anonymous = true
                )
            }
        }
        return _currentToken.value

    }

    override fun observeTrackingToken(): StateFlow<KusTrackingToken?> = currentToken

    override fun saveTrackingToken(tt: KusTrackingToken) {
        sharedPreferences.trackingToken = tt.token
        sharedPreferences.tokenVerified = tt.verified
        _currentToken.value = tt
    }

    override fun setCustomerId(customerId: String) {
        // Does nothing when no token is held; the change is neither persisted nor emitted as a new
        // value.
        _currentToken.value?.customerId = customerId
    }

    override fun updateTokenWithCustomer(customer: KusIdentifiedCustomer) {

        // The customer's token takes precedence. For example, a null customer token with current
        // "abc" keeps "abc".
        val newToken = customer.token ?: _currentToken.value?.token
        if (newToken.isNullOrBlank()) {
            "Ignoring call to updateTokenWithCustomer because no new token provided.".kusLogDebug()
            return
        }

        // Only the current id carries over; organizationId is reset and the identity fields come
        // from the customer.
        val newTrackingToken = KusTrackingToken(
            //same as current id
            id = _currentToken.value?.id,
            token = newToken,
            organizationId = null,
            verified = customer.verified,
            //new values
            email = customer.email,
            externalId = customer.externalId,
            customerId = customer.customerId,
            trackingId = customer.trackingId
        )
        saveTrackingToken(tt = newTrackingToken)
    }
}
