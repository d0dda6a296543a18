/*
 * Describes a tracking token that can be read at once or watched as a StateFlow, and that can be
 * saved, cleared or filled with customer data; the suspending calls may reach the server.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusTrackingToken

import kotlinx.coroutines.flow.StateFlow

internal interface KusTrackingTokenRepository {

    fun clear()
    fun getToken(): KusTrackingToken?
    fun observeTrackingToken(): StateFlow<KusTrackingToken?>
    fun saveTrackingToken(tt: KusTrackingToken)
    fun setCustomerId(customerId: String)
    fun updateTokenWithCustomer(customer: KusIdentifiedCustomer)


    suspend fun fetchAndSaveTrackingToken(): KusTrackingToken?
    suspend fun getCustomerId() : String?
}
