/*
 * Declares the steps of a booking. Checking a provider performance and applying extra credits both
 * complete with a StandardReservation, while reserving seats completes with an ETicketReservation.
 * Every call takes the caller's latitude and longitude first and declares ApiException and
 * ApiUnavailableException.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import com.talvelin.domain.model.movie.ETicketReservation;
import com.talvelin.domain.model.movie.StandardReservation;
import com.talvelin.domain.model.movie.AdditionalCreditsInfo;
import com.talvelin.domain.model.movie.ProviderPerformanceInfo;
import com.talvelin.domain.model.movie.SeatInfo;

import auth.ApiException;
import auth.ApiUnavailableException;

/**
 * Every call can also fail with errors.DomainErrors.ServiceException, carrying the
 * server's error.
 */
public interface BookingRepository {
    Object checkProviderPerformance(
            double latitude,
            double longitude,
            ProviderPerformanceInfo providerParams,
            Continuation<? super StandardReservation> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Unlike the other two calls, this one takes no ProviderPerformanceInfo; it identifies the
     * booking through the yarYarn string and the int sessionId.
     */
    Object applyAdditionalCredits(
            double latitude,
            double longitude,
            AdditionalCreditsInfo additionalCredits,
            String yarYarn,
            int sessionId,
            Continuation<? super StandardReservation> continuation
    ) throws ApiException, ApiUnavailableException;

    /**
     * Takes the same ProviderPerformanceInfo as checkProviderPerformance plus the chosen SeatInfo
     * and yarYarn, and completes with an e-ticket rather than a standard reservation.
     */
    Object reserveSeats(
            double latitude,
            double longitude,
            ProviderPerformanceInfo providerParams,
            SeatInfo reserveSeatsData,
            String yarYarn,
            Continuation<? super ETicketReservation> continuation
    ) throws ApiException, ApiUnavailableException;
}
