package app.data.dao;

import android.database.Cursor;

import app.local.model.LocalReservationMetrics;
import app.local.model.LocalSavings;

import java.util.concurrent.Callable;

/**
 * Reads at most one metrics row. Returns null when the query yields no rows.
 */
public final class SavingsQueryTask implements Callable {
    public final SavingsDatabase database;
    public final v5.w_2 query;

    public SavingsQueryTask(SavingsDatabase savingsDatabase, v5.w_2 sqlQuery) {
        this.database = savingsDatabase;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        LocalReservationMetrics localReservationMetrics;
        Cursor cursor = x5.b_2.b(this.database.database, this.query, false);
        try {
            int columnIndex = x5.a_2.b(cursor, "id");
            int columnIndex2 = x5.a_2.b(cursor, "savings_monthToDatePercent");
            int columnIndex3 = x5.a_2.b(cursor, "savings_yearToDatePercent");
            int columnIndex4 = x5.a_2.b(cursor, "savings_averageSavingsPercent");
            // Only the first row is used, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // The three percentage columns go, in this order, to LocalSavings' constructor as
                // ints.
                localReservationMetrics = new LocalReservationMetrics(cursor.getInt(columnIndex), new LocalSavings(cursor.getInt(columnIndex2), cursor.getInt(columnIndex3), cursor.getInt(columnIndex4)));
            } else {
                localReservationMetrics = null;
            }
            return localReservationMetrics;
        } finally {
            cursor.close();
            // Runs after the cursor is closed, even when reading a column throws.
            this.query.i();
        }
    }
}
