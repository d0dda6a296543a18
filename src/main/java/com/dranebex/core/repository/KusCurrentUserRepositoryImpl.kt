/*
 * Fetches the current customer from the chat API on the IO dispatcher and wraps the outcome in
 * KusResult, so a thrown Exception is logged and returned as Error rather than propagated.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCurrentCustomer
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.log.KusLog.kusLogError

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher can be replaced through the constructor.
 */
internal class KusCurrentUserRepositoryImpl(
    private val service: KusClientChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KusCurrentUserRepository {

    override suspend fun getCurrentCustomer(): KusResult<KusCurrentCustomer> =
        withContext(ioDispatcher) {
            try {
                val response = service.getCurrentCustomer()
                KusResult.Success(response)
            } catch (e: Exception) {
                "Exception while fetching Current User".kusLogError(e)
                KusResult.Error(e)
            }
        }

}
