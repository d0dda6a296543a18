package app.data.dao;

import app.local.model.LocalLastUpdate;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalLastUpdate array through lastUpdateDao in one call and returns hx.c0_2.a.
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
        v5.u_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            this.dao.lastUpdateDao.f(this.batch);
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
