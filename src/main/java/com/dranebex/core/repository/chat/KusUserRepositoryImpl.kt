/*
 * Implements the user repository over the chat API, running each call on the IO dispatcher and
 * turning exceptions into error results instead of throwing them. Assistant and user lookups share
 * one in-memory cache keyed by string, which holds only successful results. User lookups go
 * through a ControlledRunner kept per user id, while assistant users are built from the assistant
 * repository's data. clear empties both the cache and the runners.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusIdentityPostBody
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusUser
import com.dranebex.core.network.api.KusClientChatApi
import com.dranebex.core.utils.helpers.ControlledRunner
import com.dranebex.core.utils.log.KusLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class KusUserRepositoryImpl(
    private val service: KusClientChatApi,
    private val assistantRepository: KusAssistantRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val userCache: MutableMap<String, KusResult<KusUser>> = linkedMapOf(),
    private val controlledRunner: MutableMap<String, ControlledRunner<KusResult<KusUser>>> = linkedMapOf()
) : KusUserRepository {

    override suspend fun login(jwtToken: String): KusResult<KusIdentifiedCustomer> =
        withContext(ioDispatcher) {
            try {
                KusResult.Success(
                    service.identity(KusIdentityPostBody(jwtToken = jwtToken))
                )
            } catch (e: Exception) {
                errorResult("Error while calling identify", e)
            }
        }

    // region KusCustomers

    override suspend fun describeCustomer(
        describeAttributes: KusCustomerDescribeAttributes
    ): KusResult<Boolean> =
        withContext(ioDispatcher) {
            try {
                // The response is not used; reaching the next line only means the call did not
                // throw.
                service.describeCustomer(describeAttributes)
                KusResult.Success(true)
            } catch (e: Exception) {
                errorResult("Error while calling describeCustomer", e)
            }
        }

    //endregion

    //region KusUsers

    override suspend fun getAssistantUser(assistantId: String): KusResult<KusUser> =
        withContext(ioDispatcher) {
            // The prefix keeps assistant entries apart from plain user ids in the shared cache,
            // e.g. assistant id 42 is stored under Assistant_42.
            val assistantCacheKey = "Assistant_$assistantId"
            userCache[assistantCacheKey]?.let { return@withContext it }
            try {
                val res = assistantRepository.getAssistant(assistantId)
                // A non-success result is not cached, so a later call asks the assistant
                // repository again.
                if (res is KusResult.Success) {
                    val user = KusUser(
                        name = res.data.publicName,
                        iconUrl = res.data.avatarUrl
                    )
                    val result = KusResult.Success(user)
                    userCache[assistantCacheKey] = result
                    return@withContext result
                } else {
                    return@withContext KusResult.Error(
                        KusApplicationException(
                            "Error while calling getAssistantUser. " +
                                    "Couldn't get assistant with id $assistantId"
                        )
                    )
                }
            } catch (e: Exception) {
                return@withContext errorResult("Error while calling getAssistantUser", e)
            }
        }

    override suspend fun getUser(userId: String): KusResult<KusUser> =
        withContext(ioDispatcher) {
            userCache[userId]?.let { return@withContext it }
            try {
                // getOrPut creates the runner for this id when none exists. The cache write inside
                // the block makes later calls return at the cache check above without using the
                // runner.
                controlledRunner.getOrPut(userId, ::ControlledRunner).joinPreviousOrRun {
                    KusLog.kusLogDebug("Fetching user $userId from runner")
                    val result = KusResult.Success(service.getUser(userId))
                    userCache[userId] = result
                    result
                }
            } catch (e: Exception) {
                return@withContext errorResult("Error while fetching users", e)
            }
        }

    override fun clear() {
        controlledRunner.clear()
        userCache.clear()
    }

    //endregion
}
