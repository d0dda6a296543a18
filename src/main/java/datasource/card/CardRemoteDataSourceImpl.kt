package datasource.card

import api.ApiCallHandler
import card.CardTokenService
import com.talvelin.data.remote.api.AkimboApiService
import com.talvelin.data.remote.api.TalveLinApiService
import com.talvelin.data.remote.api.model.toDomain
import com.talvelin.domain.model.AkimboToken
import com.talvelin.domain.model.CardCVV
import com.talvelin.domain.model.CardNumber
import auth.ApiException
import auth.ApiUnavailableException
import auth.AuthError

/**
 * Implementation for Card Remote Data Source
 *
 * Handles API calls and API data transfer objects
 *
 * @property apiCallHandler to handle general API calls
 * @property talveLinApiService for backend specific calls
 * @property akimboApiService for Akimbo specific calls
 */
public class CardRemoteDataSourceImpl(
    private val apiCallHandler: ApiCallHandler,
    private val talveLinApiService: TalveLinApiService,
    private val akimboApiService: AkimboApiService
) : CardTokenService {
    /**
     * Get Akimbo token
     *
     * @throws ApiException when authentication is required
     * @throws ApiUnavailableException when the connection fails
     * @return Akimbo Token
     */
    @Throws(ApiException::class, ApiUnavailableException::class)
    public override suspend fun getAkimboToken(): AkimboToken {
        return try {
            val response = apiCallHandler.call { talveLinApiService.getAkimboToken() }
            response.mapCatching { it.toDomain() }.getOrThrow()
        } catch (e: AuthError.AuthRequiredError) {
            // Only these two AuthError cases are translated into the declared exceptions. Any
            // other error leaves this method unchanged. A shared instance is thrown rather than a
            // new one.
            throw ApiException
        } catch (e: AuthError.ConnectionError) {
            throw ApiUnavailableException
        }
    }

    /**
     * Get Card token associated Card Verification Value
     *
     * @param cardToken to identify the card
     *
     * @throws ApiException when authentication is required
     * @throws ApiUnavailableException when the connection fails
     * @return cardCVV
     */
    @Throws(ApiException::class, ApiUnavailableException::class)
    override suspend fun getCardCVV(cardToken: String): CardCVV {
        return try {
            val response = apiCallHandler.call { akimboApiService.getCardCVV(cardToken) }
            // The Akimbo card responses wrap their payload in data, unlike the token response
            // above.
            response.mapCatching { it.data.toDomain() }.getOrThrow()
        } catch (e: AuthError.AuthRequiredError) {
            throw ApiException
        } catch (e: AuthError.ConnectionError) {
            throw ApiUnavailableException
        }
    }

    /**
     * Get Card token associated Card Number
     *
     * @param cardToken to identify the card
     *
     * @throws ApiException when authentication is required
     * @throws ApiUnavailableException when the connection fails
     * @return cardNumber
     */
    @Throws(ApiException::class, ApiUnavailableException::class)
    override suspend fun getCardNumber(cardToken: String): CardNumber {
        return try {
            val response = apiCallHandler.call {akimboApiService.getCardNumber(cardToken)}
            // Uses the same unwrapping and error translation as getCardCVV.
            response.mapCatching { it.data.toDomain() }.getOrThrow()
        } catch (e: AuthError.AuthRequiredError) {
            throw ApiException
        } catch (e: AuthError.ConnectionError) {
            throw ApiUnavailableException
        }
    }
}
