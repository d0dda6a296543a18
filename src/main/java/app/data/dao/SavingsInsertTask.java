package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;
import app.local.model.LocalReservationMetrics;

import java.util.concurrent.Callable;

/**
 * Callable that writes one metrics row through reservationMetricsDao and returns Unit.INSTANCE once
 * that succeeds.
 */
public final class SavingsInsertTask implements Callable {
    public final SavingsDatabase dao;
    public final LocalReservationMetrics savings;

    public SavingsInsertTask(SavingsDatabase savingsDatabase, LocalReservationMetrics localReservationMetrics) {
        this.dao = savingsDatabase;
        this.savings = localReservationMetrics;
    }

    @Override
    public final Object call() {
        // Runs the insert inside a database transaction.
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            this.dao.reservationMetricsDao.insert(this.savings);
            // Reached only when the insert returns normally. An exception skips this call and goes
            // straight to the finally block.
            roomDatabase.setTransactionSuccessful();
            Unit result = Unit.INSTANCE;
            return result;
        } finally {
            // Runs whether the insert succeeded or threw.
            roomDatabase.endTransaction();
        }
    }
}
