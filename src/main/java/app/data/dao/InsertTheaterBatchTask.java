package app.data.dao;

import app.local.model.LocalTheater;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalTheater array through theaterDao in one call and returns hx.c0_2.a.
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
        v5.u_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            this.dao.theaterDao.f(this.batch);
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
