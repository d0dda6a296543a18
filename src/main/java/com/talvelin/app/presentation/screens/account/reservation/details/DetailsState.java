/*
 * Holds the four stages the reservation details screen can be in as subclasses of one abstract
 * base, so a field typed DetailsState can hold any of them. A caller branches on the stage with
 * instanceof or with equals against the shared INSTANCE fields. Because hashCode is fixed per
 * class, a stage used as a map key or set element finds the entry stored under any object of that
 * class.
 */
package com.talvelin.app.presentation.screens.account.reservation.details;

/**
 * Screen states for reservation details. Every variant holds no data, so each has one shared
 * INSTANCE and compares equal by class alone.
 */
public abstract class DetailsState {

    public static final class DetailsInitialState extends DetailsState {
        public static final DetailsInitialState INSTANCE = new DetailsInitialState();

        /**
         * Equality checks type, not identity, so a second instance made through the implicit
         * constructor still equals INSTANCE.
         */
        @Override
        public final boolean equals(Object obj) {
            // The identity check is only a shortcut, because the instanceof test below gives the
            // same answer for INSTANCE itself.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailsInitialState)) {
                return false;
            }
            return true;
        }

        /**
         * One fixed constant for every instance keeps hashCode consistent with equals, since all
         * instances of this class are equal.
         */
        @Override
        public final int hashCode() {
            return 681748999;
        }

        @Override
        public final String toString() {
            // Prints a short label without the class name, so a logged state reads Initial.
            return "Initial";
        }
    }

    public static final class DetailsLoadingState extends DetailsState {
        public static final DetailsLoadingState INSTANCE = new DetailsLoadingState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A null argument fails this instanceof test, so equals(null) returns false without
            // throwing.
            if (!(obj instanceof DetailsLoadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -929942529;
        }

        @Override
        public final String toString() {
            // The label Loading is also what FetchLoadingState and SeatingLoadingState print, so a
            // log line alone does not show which hierarchy the state came from.
            return "Loading";
        }
    }

    public static final class DetailsSuccessState extends DetailsState {
        public static final DetailsSuccessState INSTANCE = new DetailsSuccessState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailsSuccessState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1161204422;
        }

        @Override
        public final String toString() {
            return "Success";
        }
    }

    public static final class DetailsErrorState extends DetailsState {
        public static final DetailsErrorState INSTANCE = new DetailsErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailsErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -789448309;
        }

        @Override
        public final String toString() {
            // Error is likewise the label of the fetch, seating and movie overview error states.
            return "Error";
        }
    }
}
