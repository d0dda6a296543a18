/*
 * Declares the contract for fetching PubNub authentication data from an auth request body,
 * returned as a result.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.network.api.KusPubNubAuthBody
import com.dranebex.core.network.api.KusPubnubAuth

internal interface KusPubnubRepository {
    /**
     * Fetches the pubnub authentication information.
     */
    suspend fun fetchPubnubAuth(kusPubNubAuthBody: KusPubNubAuthBody): KusResult<KusPubnubAuth>
}
