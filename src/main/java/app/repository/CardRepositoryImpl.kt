/*
 * Serves the card number and CVV from the remote card service, refreshing the session's akimbo
 * token first. refreshToken does nothing when there is no session or the token has not expired.
 * Otherwise it fetches a token and saves an updated session copy, which each getter then reads for
 * its email.
 */
package app.repository

import com.talvelin.domain.model.CardCVV
import com.talvelin.domain.model.CardNumber
import card.CardTokenService
import kotlinx.coroutines.flow.first
import user.UserRepository
import java.util.Date

class CardRepositoryImpl(
    private val cardRemoteDataSource: CardTokenService,
    private val userLocalDataSource: UserRepository
) : CardRepository {

    private suspend fun refreshToken() {
        val userSession = userLocalDataSource.observeUserSession().first() ?: return
        // Both sides are epoch seconds, since Date().time is in milliseconds. For example, expiry
        // 1000 with now 999 returns early.
        if (userSession.akimboExpiresAt >= (Date().time / 1000)) return
        val akimboToken = cardRemoteDataSource.getAkimboToken()
        val updatedUserSession = userSession.copy(
            akimboAccessToken = akimboToken.accessToken,
            akimboExpiresAt = (Date().time / 1000) + akimboToken.expiresIn
        )
        userLocalDataSource.saveUserSession(updatedUserSession)
    }

    override suspend fun getCardCVV(): CardCVV {
        refreshToken()
        // Without a session the email sent is empty.
        return cardRemoteDataSource.getCardCVV(userLocalDataSource.observeUserSession().first()?.email ?: "")
    }

    override suspend fun getCardNumber(): CardNumber {
        refreshToken()
        return cardRemoteDataSource.getCardNumber(userLocalDataSource.observeUserSession().first()?.email ?: "")
    }
}
