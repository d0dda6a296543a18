/*
 * Holds a reusable Room statement that removes every LocalMovie row, with no WHERE clause and no
 * arguments to bind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearMovieStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM LocalMovie";
    }

    protected ClearMovieStatement(RoomDatabase database) {
        super(database);
    }
}
