package app.data.dao;

import app.local.model.LocalTicketReservation;

/**
 * deleteAllShowtimes and insertShowtimes share the ShowtimeUpdateContinuation type.
 */
public interface ShowtimeDao {

    Object deleteAllShowtimes(ShowtimeUpdateContinuation continuation);

    Object getShowtimes(ShowtimeListContinuation continuation);

    Object getShowtimesForTheater(String str, ShowtimesForTheaterContinuation continuation);

    Object insertShowtimes(LocalTicketReservation[] localTicketReservationArr, ShowtimeUpdateContinuation continuation);
}
