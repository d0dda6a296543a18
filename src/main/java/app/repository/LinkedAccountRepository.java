/*
 * Declares linking and unlinking of an account: linkAccount sends a LinkAccount and completes with
 * the resulting LinkedAccountDetails, while deLinkAccount takes an account id and completes with a
 * DeLinkAccountResponse; both declare the two API exceptions.
 */
package app.repository;

import com.talvelin.domain.model.DeLinkAccountResponse;
import com.talvelin.domain.model.LinkAccount;
import com.talvelin.domain.model.LinkedAccountDetails;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.coroutines.Continuation;

public interface LinkedAccountRepository {
    Object deLinkAccount(
            String linkedAccountId,
            Continuation<? super DeLinkAccountResponse> continuation
    ) throws ApiException, ApiUnavailableException;

    Object linkAccount(
            LinkAccount linkAccountParam,
            Continuation<? super LinkedAccountDetails> continuation
    ) throws ApiException, ApiUnavailableException;
}
