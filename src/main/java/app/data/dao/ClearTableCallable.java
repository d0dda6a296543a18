/*
 * Runs the shared clear statement held by a ShowtimeDatabase inside one transaction and returns
 * Unit so a coroutine caller can await it. The statement is acquired before the transaction opens
 * and released in the outer finally, so it goes back to Room for reuse even when the delete or the
 * commit throws.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ClearTableCallable implements Callable {
    public final ShowtimeDatabase dao;

    public ClearTableCallable(ShowtimeDatabase showtimeDatabase) {
        this.dao = showtimeDatabase;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.clearStatement;
        RoomDatabase roomDatabase = this.dao.roomDatabase;
        SupportSQLiteStatement _stmtAcquired = sharedSQLiteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                _stmtAcquired.executeUpdateDelete();
                // Without marking success, endTransaction rolls the delete back, so nothing is
                // cleared.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(_stmtAcquired);
        }
    }
}
