/*
 * Models the reservation loading state as five field-less subclasses nested in an abstract base:
 * Data, Error, Idle, Loading and NoConnectionError. Each one holds a static INSTANCE for reuse.
 * Each subclass makes equality depend only on its class: equals is true for any object of that
 * same final class, hashCode returns a constant chosen per class, and toString returns the short
 * name. Receivers act on a ReservationLoadState by testing which subclass it is, for example with
 * instanceof or by comparing with an INSTANCE.
 */
package com.talvelin.app.presentation.screens.account.reservation;

/**
 * Declares nothing beyond the type itself, so every behaviour described here lives in the nested
 * subclasses.
 */
public abstract class ReservationLoadState {

    public static final class Data extends ReservationLoadState {
        /**
         * Shared value; equals below also accepts Data objects made through the implicit
         * constructor.
         */
        public static final Data INSTANCE = new Data();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Data)) return false;
            Data data = (Data) other;
            return true;
        }

        public final int hashCode() {
            return -170042180;
        }

        public final String toString() {
            return "Data";
        }
    }

    public static final class Error extends ReservationLoadState {
        public static final Error INSTANCE = new Error();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            Error error = (Error) other;
            return true;
        }

        public final int hashCode() {
            return -974911690;
        }

        public final String toString() {
            return "Error";
        }
    }

    public static final class Idle extends ReservationLoadState {
        public static final Idle INSTANCE = new Idle();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Idle)) return false;
            Idle idle = (Idle) other;
            return true;
        }

        public final int hashCode() {
            return -169890586;
        }

        public final String toString() {
            return "Idle";
        }
    }

    public static final class Loading extends ReservationLoadState {
        /**
         * Callers can compare against this instance with equals or ==; only equals also matches
         * Loading objects created separately.
         */
        public static final Loading INSTANCE = new Loading();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Loading)) return false;
            Loading loading = (Loading) other;
            return true;
        }

        public final int hashCode() {
            // The hash is the same for all Loading objects, which keeps hash-based collections in
            // step with equals.
            return 1228374762;
        }

        public final String toString() {
            return "Loading";
        }
    }

    public static final class NoConnectionError extends ReservationLoadState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NoConnectionError)) return false;
            NoConnectionError error = (NoConnectionError) other;
            return true;
        }

        public final int hashCode() {
            return -343790089;
        }

        public final String toString() {
            return "NoConnectionError";
        }
    }
}
