/*
 * Declares three card lookups in continuation-passing form: the card number or CVV for a card id,
 * and a token that needs no id.
 */
package card;

import com.talvelin.domain.model.AkimboToken;
import com.talvelin.domain.model.CardCVV;
import com.talvelin.domain.model.CardNumber;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.coroutines.Continuation;

public interface CardTokenService {
    /**
     * Every method may throw ApiException or ApiUnavailableException.
     */
    Object getCardNumber(String cardId, Continuation<? super CardNumber> continuation)
    throws ApiException, ApiUnavailableException;

    Object getCardCVV(String cardId, Continuation<? super CardCVV> continuation)
    throws ApiException, ApiUnavailableException;

    Object getAkimboToken(Continuation<? super AkimboToken> continuation)
    throws ApiException, ApiUnavailableException;
}
