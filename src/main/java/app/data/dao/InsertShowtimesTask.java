package app.data.dao;

import app.local.model.LocalTicketReservation;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalTicketReservation array through showtimeDao in one call and returns
 * hx.c0_2.a.
 */
public final class InsertShowtimesTask implements Callable {
    public final ShowtimeDatabase dao;
    public final LocalTicketReservation[] batch;

    public InsertShowtimesTask(ShowtimeDatabase showtimeDatabase, LocalTicketReservation[] localTicketReservationArr) {
        this.dao = showtimeDatabase;
        this.batch = localTicketReservationArr;
    }

    @Override
    public final Object call() {
        // Runs the insert inside a database transaction.
        v5.u_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            this.dao.showtimeDao.f(this.batch);
            // Skipped if the insert throws, so only a normal return reaches it.
            roomDatabase.p();
            hx.c0_2 result = hx.c0_2.a;
            return result;
        } finally {
            // Runs in every case, including after a failed insert.
            roomDatabase.l();
        }
    }
}
