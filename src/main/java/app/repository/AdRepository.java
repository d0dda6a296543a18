package app.repository;

import com.talvelin.domain.model.ads.Ad;

import auth.ApiException;
import auth.ApiUnavailableException;

import kotlin.coroutines.Continuation;

/**
 * Methods return Object in the suspend style: the value itself or the coroutine suspension marker.
 */
public interface AdRepository {
    Object requestAd(
            AdRequest adRequest
    ) throws ApiException, ApiUnavailableException;

    Object getAd(
            Continuation<? super Ad> continuation
    ) throws ApiException, ApiUnavailableException;
}
