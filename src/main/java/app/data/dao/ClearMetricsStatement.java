/*
 * Holds a reusable Room statement that deletes every row from LocalReservationMetrics, with no
 * filter and no bound arguments.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearMetricsStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM LocalReservationMetrics";
    }

    protected ClearMetricsStatement(RoomDatabase database) {
        super(database);
    }
}
