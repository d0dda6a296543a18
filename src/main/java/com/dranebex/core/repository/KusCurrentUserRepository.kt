/*
 * Abstracts fetching the logged-in customer as a result.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCurrentCustomer

internal interface KusCurrentUserRepository {
    suspend fun getCurrentCustomer(): KusResult<KusCurrentCustomer>
}
