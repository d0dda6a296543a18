/*
 * Requests a PubNub auth token from the server on the injected IO dispatcher and wraps the outcome
 * in a KusResult, giving Success with the server response or the value from errorResult.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusResult
import com.dranebex.core.network.api.KusPubNubAuthBody
import com.dranebex.core.network.api.KusPubnubAuth
import com.dranebex.core.network.api.KusPubnubDranebexApi
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusPubnubRepositoryImpl(
    private val service: KusPubnubDranebexApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusPubnubRepository {

    @Suppress("ReturnCount")
    override suspend fun fetchPubnubAuth(body: KusPubNubAuthBody): KusResult<KusPubnubAuth> =
        withContext(ioDispatcher) {
            // Any exception from the request or the log call is caught here, so it never reaches
            // the caller.
            try {
                KusLog.kusLogDebug("Fetching PubNub auth token")
                KusResult.Success(data = service.postPubnubAuth(body))
            } catch (e: Exception) {
                errorResult("Error while fetching PubNub auth token from server", e)
            }
        }
}
