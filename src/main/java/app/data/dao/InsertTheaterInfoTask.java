package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import app.local.model.LocalTheaterInfo;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalTheaterInfo array through theaterInfoDao in one call and returns
 * Unit.INSTANCE.
 */
public final class InsertTheaterInfoTask implements Callable {
    public final TheaterDatabase dao;
    public final LocalTheaterInfo[] batch;

    public InsertTheaterInfoTask(TheaterDatabase theaterDatabase, LocalTheaterInfo[] localTheaterInfoArr) {
        this.dao = theaterDatabase;
        this.batch = localTheaterInfoArr;
    }

    @Override
    public final Object call() {
        // Runs the insert inside a database transaction.
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.theaterInfoDao.insert(this.batch);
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
