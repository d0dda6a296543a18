/*
 * Writes a batch of ticket reservation rows through showtimeDao inside one transaction of the
 * owning Room database. If the insert throws, setTransactionSuccessful is skipped, endTransaction
 * rolls back, and the exception reaches the caller.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import app.local.model.LocalTicketReservation;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalTicketReservation array through showtimeDao in one call and returns
 * Unit.INSTANCE.
 */
public final class InsertShowtimesTask implements Callable {
    public final ShowtimeDatabase dao;
    /**
     * The array is held as given and passed unchanged to the DAO when call runs, so changes made
     * to it before then are what get inserted.
     */
    public final LocalTicketReservation[] batch;

    public InsertShowtimesTask(ShowtimeDatabase showtimeDatabase, LocalTicketReservation[] localTicketReservationArr) {
        this.dao = showtimeDatabase;
        this.batch = localTicketReservationArr;
    }

    @Override
    public final Object call() {
        // Runs the insert inside a database transaction.
        RoomDatabase roomDatabase = this.dao.roomDatabase;
        roomDatabase.beginTransaction();
        try {
            this.dao.showtimeDao.insert(this.batch);
            roomDatabase.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
