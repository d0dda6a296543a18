/*
 * Saves and loads the reservation savings metrics through Room. The save runs a task inside a
 * transaction; getAll runs a cancellable read without one. Both hand this DAO to their task
 * objects, which reach the insertion adapter through its public field.
 */
package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.local.model.LocalReservationMetrics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of MetricsDao: the LocalReservationMetrics row with its savings_ columns.
 */
public final class SavingsDatabase implements MetricsDao {
    public final RoomDatabase database;
    /**
     * Flattens the nested savings values into savings_-prefixed columns of the same row.
     */
    public final EntityInsertionAdapter<LocalReservationMetrics> reservationMetricsDao;

    public SavingsDatabase(RoomDatabase roomDatabaseVar) {
        this.database = roomDatabaseVar;
        this.reservationMetricsDao = new EntityInsertionAdapter<LocalReservationMetrics>(roomDatabaseVar) {
            @Override
            protected String createQuery() {
                // Saving under an existing id replaces that row.
                return "INSERT OR REPLACE INTO `LocalReservationMetrics` (`id`,`savings_monthToDatePercent`,`savings_yearToDatePercent`,`savings_averageSavingsPercent`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LocalReservationMetrics entity) {
                statement.bindLong(1, entity.getId());
                // Each percentage is bound as a whole number in its own column.
                statement.bindLong(2, entity.getSavings().getMonthToDatePercent());
                statement.bindLong(3, entity.getSavings().getYearToDatePercent());
                statement.bindLong(4, entity.getSavings().getAverageSavingsPercent());
            }
        };
    }

    @Override
    public Object getAll(final Continuation<? super LocalReservationMetrics> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalReservationMetrics", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // No WHERE and no ordering, while the result is a single nullable object that the task
        // builds from what the query returns.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new SavingsQueryTask(this, _statement), continuation);
    }

    @Override
    public Object insert(final LocalReservationMetrics localReservationMetrics, final Continuation<? super Unit> continuation) {
        // Passing true runs the insert task inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new SavingsInsertTask(this, localReservationMetrics), continuation);
    }
}
