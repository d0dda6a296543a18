/*
 * Contract for linking a social account, which returns the linked details, and for unlinking one
 * by its social account id.
 */
package linkaccount

import com.talvelin.domain.model.DeLinkAccountResponse
import com.talvelin.domain.model.LinkAccount
import com.talvelin.domain.model.LinkedAccountDetails

interface LinkAccountRemoteDataSource {
    suspend fun linkAccount(account: LinkAccount): LinkedAccountDetails

    suspend fun deLinkAccount(socialAccountId: String): DeLinkAccountResponse
}
