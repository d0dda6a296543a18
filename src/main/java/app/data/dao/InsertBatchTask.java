package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import app.local.model.LocalLastUpdate;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalLastUpdate array through lastUpdateDao in one call and returns Unit.INSTANCE.
 */
public final class InsertBatchTask implements Callable {
    public final GenreDatabase dao;
    public final LocalLastUpdate[] batch;

    public InsertBatchTask(GenreDatabase genreDatabase, LocalLastUpdate[] localLastUpdateArr) {
        this.dao = genreDatabase;
        this.batch = localLastUpdateArr;
    }

    @Override
    public final Object call() {
        // Runs the insert inside a database transaction.
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.lastUpdateDao.insert(this.batch);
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
