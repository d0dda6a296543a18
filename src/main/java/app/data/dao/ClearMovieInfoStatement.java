/*
 * Holds a reusable Room statement that empties the LocalMovieInfo table; the query has no
 * placeholders, so nothing needs binding before it runs.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearMovieInfoStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM LocalMovieInfo";
    }

    protected ClearMovieInfoStatement(RoomDatabase database) {
        super(database);
    }
}
