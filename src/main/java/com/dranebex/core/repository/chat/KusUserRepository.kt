/*
 * Declares the user operations, each returning a KusResult: login with a JWT, describing the
 * customer, and looking up assistant or ordinary users, plus clear for dropping any state an
 * implementation keeps.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusUser

internal interface KusUserRepository {
    suspend fun login(jwtToken: String): KusResult<KusIdentifiedCustomer>
    suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean>
    suspend fun getAssistantUser(assistantId: String): KusResult<KusUser>
    suspend fun getUser(userId: String): KusResult<KusUser>

    fun clear()
}
