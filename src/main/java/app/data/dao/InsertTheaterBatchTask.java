package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import app.local.model.LocalTheater;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalTheater array through theaterDao in one call and returns Unit.INSTANCE.
 */
public final class InsertTheaterBatchTask implements Callable {
    public final TheaterDatabase dao;
    public final LocalTheater[] batch;

    public InsertTheaterBatchTask(TheaterDatabase theaterDatabase, LocalTheater[] localTheaterArr) {
        this.dao = theaterDatabase;
        this.batch = localTheaterArr;
    }

    @Override
    public final Object call() {
        // Runs the insert inside a database transaction.
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.theaterDao.insert(this.batch);
            // Skipped if the insert throws, so only a normal return reaches it.
            roomDatabase.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            // Runs in every case, including after a failed insert.
            roomDatabase.endTransaction();
        }
    }
}
