package app.data.dao;

import java.util.concurrent.Callable;

/**
 * Acquires the shared deleteAllStatement first, and the nesting ends everything in reverse order
 * of starting.
 */
public final class DeleteAllTheatersTask implements Callable {
    public final TheaterDatabase database;

    public DeleteAllTheatersTask(TheaterDatabase theaterDatabase) {
        this.database = theaterDatabase;
    }

    @Override
    public final Object call() {
        // Runs the shared statement inside a transaction and hands it back afterwards.
        v5.y_2 sharedSQLiteStatement = this.database.deleteAllStatement;
        v5.u_2 roomDatabase = this.database.database;
        a6.f_2 acquire = sharedSQLiteStatement.a();
        try {
            // Opened after the statement is acquired and closed before the statement is passed
            // back.
            roomDatabase.c();
            try {
                acquire.v();
                roomDatabase.p();
                hx.c0_2 result = hx.c0_2.a;
                return result;
            } finally {
                roomDatabase.l();
            }
        } finally {
            // The outer finally passes the acquired statement back exactly once, even if the inner
            // block throws.
            sharedSQLiteStatement.c(acquire);
        }
    }
}
