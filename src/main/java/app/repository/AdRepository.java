/*
 * Declares ad lookups in suspend form, where the trailing Continuation receives the result; only
 * the list request declares API exceptions.
 */
package app.repository;

import java.util.List;
import com.talvelin.domain.model.ads.Ad;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.coroutines.Continuation;

public interface AdRepository {
    Object requestAd(Continuation<? super List<Ad>> continuation) throws ApiException, ApiUnavailableException;

    Object getSplashAdOrNull(Continuation<? super Ad> continuation);
}
