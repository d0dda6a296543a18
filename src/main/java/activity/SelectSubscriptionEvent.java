/*
 * Disposable that unregisters the launcher held in a ReservationItemRow when disposed. It throws
 * IllegalStateException if the row's launcher field is null at that moment.
 */
package activity;

import core.Unit;

import result.Launcher;

import runtime.DisposableResult;

public final class SelectSubscriptionEvent implements DisposableResult {
    public final ReservationItemRow row;

    public SelectSubscriptionEvent(ReservationItemRow row) {
        this.row = row;
    }

    @Override
    public final void dispose() {
        Launcher launcher = this.row.launcher;
        // unit stays null only if no launcher was found, and that triggers the exception.
        Unit unit = null;
        if (launcher != null) {
            launcher.unregister();
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }
}
