/*
 * Declares reservation reads: a combined list with metrics, a ticket for one reservation id, and
 * the reservation itself by id. Only getReservation declares exceptions, including
 * SessionExpiredException alongside the API ones.
 */
package app.repository;

import com.talvelin.domain.model.ReservationById;
import com.talvelin.domain.model.ReservationsAndMetrics;
import com.talvelin.domain.model.TicketReservation;

import auth.ApiException;
import auth.ApiUnavailableException;
import auth.SessionExpiredException;

import kotlin.coroutines.Continuation;

public interface ReservationRepository {
    Object getReservationsAndMetrics(
            Continuation<? super ReservationsAndMetrics> continuation
    );

    Object getTicketReservation(
            String reservationId,
            Continuation<? super TicketReservation> continuation
    );

    Object getReservation(
            String reservationId,
            Continuation<? super ReservationById> continuation
    ) throws ApiException, SessionExpiredException, ApiUnavailableException;
}
