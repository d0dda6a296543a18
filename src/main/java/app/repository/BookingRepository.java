package app.repository;

import com.talvelin.domain.model.movie.AdditionalCreditsInfo;
import com.talvelin.domain.model.movie.ProviderPerformanceInfo;
import com.talvelin.domain.model.movie.SeatInfo;

import auth.ApiException;
import auth.ApiUnavailableException;
import exceptions.BookingErrors;

/**
 * Price and fees are separate doubles. Every call can also fail with
 * BookingErrors.BookingException.
 */
public interface BookingRepository {

    /**
     * Seat details and screeningId are separate arguments. Pass the same screening in both.
     */
    Object reserveSeats(
            double price,
            double fees,
            ProviderPerformanceInfo providerPerformanceInfo,
            SeatInfo seatInfo,
            String screeningId,
            ReservationRequest reservationRequest
    ) throws ApiException, ApiUnavailableException, BookingErrors.BookingException;

    Object checkProviderPerformance(
            double price,
            double fees,
            ProviderPerformanceInfo providerPerformanceInfo,
            ProviderPerformanceRequest providerPerformanceRequest
    ) throws ApiException, ApiUnavailableException, BookingErrors.BookingException;

    /**
     * credits is a whole count, while price and fees stay doubles, unlike the int cents in
     * PaymentRepository.
     */
    Object applyAdditionalCredits(
            double price,
            double fees,
            AdditionalCreditsInfo additionalCreditsInfo,
            String screeningId,
            int credits,
            AdditionalCreditsRequest additionalCreditsRequest
    ) throws ApiException, ApiUnavailableException, BookingErrors.BookingException;
}
