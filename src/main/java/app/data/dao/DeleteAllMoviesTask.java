/*
 * Deletes through the database's shared statement as a Kotlin-friendly Callable returning Unit.
 * The statement is acquired first and released last, and the transaction runs between those two
 * steps, so both are undone in reverse order whatever fails.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllMoviesTask implements Callable {
    public final AppDatabase2 database;

    public DeleteAllMoviesTask(AppDatabase2 appDatabase) {
        this.database = appDatabase;
    }

    @Override
    public final Object call() {
        // Runs the shared statement inside a transaction and hands it back afterwards.
        SharedSQLiteStatement sharedSQLiteStatement = this.database.statement;
        RoomDatabase roomDatabase = this.database.roomDatabase;
        // Acquired outside the outer try, so a failed acquire has nothing to release.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        try {
            // Opened inside the outer try so the statement is still released if beginning the
            // transaction throws.
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Reached only if the delete did not throw; otherwise endTransaction rolls the
                // delete back and the exception propagates. The deleted-row count is discarded.
                roomDatabase.setTransactionSuccessful();
                Unit result = Unit.INSTANCE;
                return result;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // Released after endTransaction, so the statement is handed back only once the
            // transaction is closed.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
