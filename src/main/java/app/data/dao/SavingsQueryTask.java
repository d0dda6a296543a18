/*
 * Reads at most one reservation metrics row from a Room query and returns it, or null when the
 * query finds nothing. The id and three savings percentage columns are looked up by name and
 * combined into a LocalReservationMetrics holding an ActivationState. The cursor is closed and the
 * query released in a finally block on every path.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.local.model.LocalReservationMetrics;
import app.local.model.ActivationState;

import java.util.concurrent.Callable;

public final class SavingsQueryTask implements Callable {
    public final SavingsDatabase database;
    public final RoomSQLiteQuery query;

    public SavingsQueryTask(SavingsDatabase savingsDatabase, RoomSQLiteQuery sqlQuery) {
        this.database = savingsDatabase;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        LocalReservationMetrics localReservationMetrics;
        Cursor cursor = DBUtil.query(this.database.database, this.query, false);
        try {
            // Each lookup throws if the result lacks the column, even when there are no rows.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "savings_monthToDatePercent");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "savings_yearToDatePercent");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "savings_averageSavingsPercent");
            // Only the first row is used; any further rows are ignored. A row with id 1 and values
            // 12, 30, 25 becomes LocalReservationMetrics(1, ActivationState(12, 30, 25)).
            if (cursor.moveToFirst()) {
                // The three percentage columns go, in this order, to ActivationState's constructor as
                // ints.
                localReservationMetrics = new LocalReservationMetrics(cursor.getInt(columnIndex), new ActivationState(cursor.getInt(columnIndex2), cursor.getInt(columnIndex3), cursor.getInt(columnIndex4)));
            } else {
                // An empty result returns null, so callers must handle an absent row.
                localReservationMetrics = null;
            }
            return localReservationMetrics;
        } finally {
            cursor.close();
            // Released after the cursor closes; this task instance serves a single run.
            this.query.release();
        }
    }
}
