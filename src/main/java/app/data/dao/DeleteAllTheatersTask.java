/*
 * Clears rows through the theater database's shared delete statement, wrapped in a transaction,
 * and returns Unit for Kotlin callers. The acquire, transaction and release are nested so that
 * cleanup runs in reverse order even when a step throws.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllTheatersTask implements Callable {
    public final TheaterDatabase database;

    public DeleteAllTheatersTask(TheaterDatabase theaterDatabase) {
        this.database = theaterDatabase;
    }

    @Override
    public final Object call() {
        // Runs the shared statement inside a transaction and hands it back afterwards.
        SharedSQLiteStatement sharedSQLiteStatement = this.database.deleteAllStatement;
        RoomDatabase roomDatabase = this.database.database;
        // Acquired before the try so release is only attempted on a statement that was actually
        // obtained.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        try {
            // Begun inside the outer try, so a failure here still releases the statement.
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Skipped when executeUpdateDelete throws, which makes endTransaction roll back.
                // The returned row count is ignored.
                roomDatabase.setTransactionSuccessful();
                Unit result = Unit.INSTANCE;
                return result;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Runs after the inner finally, so the transaction is always closed before the
            // statement returns to the shared pool.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
