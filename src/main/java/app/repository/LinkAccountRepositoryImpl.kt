/*
 * Implements LinkedAccountRepository as a pass-through: each suspend call forwards its single
 * argument to LinkAccountRemoteDataSource and returns that call's result, so any exception it
 * throws reaches the caller.
 */
package app.repository

import com.talvelin.domain.model.DeLinkAccountResponse
import com.talvelin.domain.model.LinkAccount
import com.talvelin.domain.model.LinkedAccountDetails
import linkaccount.LinkAccountRemoteDataSource

class LinkAccountRepositoryImpl(
    private val linkAccountRemoteDataSource: LinkAccountRemoteDataSource
) : LinkedAccountRepository {
    override suspend fun deLinkAccount(linkedAccountId: String): DeLinkAccountResponse =
        linkAccountRemoteDataSource.deLinkAccount(linkedAccountId)

    override suspend fun linkAccount(linkAccountParam: LinkAccount): LinkedAccountDetails =
        linkAccountRemoteDataSource.linkAccount(linkAccountParam)
}
