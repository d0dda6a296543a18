/*
 * Declares two parameterless card lookups, one completing with a CardCVV and one with a
 * CardNumber, each through its Continuation and each declaring ApiException and
 * ApiUnavailableException.
 */
package app.repository;

import com.talvelin.domain.model.CardCVV;
import com.talvelin.domain.model.CardNumber;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.coroutines.Continuation;

public interface CardRepository {
    Object getCardCVV(
            Continuation<? super CardCVV> continuation
    ) throws ApiException, ApiUnavailableException;

    Object getCardNumber(
            Continuation<? super CardNumber> continuation
    ) throws ApiException, ApiUnavailableException;
}
