package app.data.dao;

import app.local.model.LocalTheaterInfo;

import java.util.concurrent.Callable;

/**
 * Inserts the whole LocalTheaterInfo array through theaterInfoDao in one call and returns
 * hx.c0_2.a.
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
        v5.u_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            this.dao.theaterInfoDao.f(this.batch);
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
