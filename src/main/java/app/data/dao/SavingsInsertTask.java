package app.data.dao;

import app.local.model.LocalReservationMetrics;

import java.util.concurrent.Callable;

/**
 * Callable that writes one metrics row through reservationMetricsDao and returns hx.c0_2.a once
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
        v5.u_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            this.dao.reservationMetricsDao.e(this.savings);
            // Reached only when the insert returns normally. An exception skips this call and goes
            // straight to the finally block.
            roomDatabase.p();
            hx.c0_2 result = hx.c0_2.a;
            return result;
        } finally {
            // Runs whether the insert succeeded or threw.
            roomDatabase.l();
        }
    }
}
