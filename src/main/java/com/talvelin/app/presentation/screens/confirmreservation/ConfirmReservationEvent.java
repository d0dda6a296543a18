/*
 * Declares a single data-free event, ConfirmCreateReservation, as a subtype of app.base.Action;
 * its shared Instance equals any other object of that class, and toString prints the class's
 * simple name.
 */
package com.talvelin.app.presentation.screens.confirmreservation;

public abstract class ConfirmReservationEvent implements app.base.Action {

    public static final class ConfirmCreateReservation extends ConfirmReservationEvent {
        public static final ConfirmCreateReservation Instance = new ConfirmCreateReservation();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ConfirmCreateReservation)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1351035790;
        }

        @Override
        public final String toString() {
            return "ConfirmCreateReservation";
        }
    }
}
