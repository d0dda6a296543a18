/*
 * Represents five data-free fetch stages: idle, loading, data, a no-connection error and a general
 * error. Each is a final nested class with a shared INSTANCE, and its equals, hashCode and
 * toString depend only on its class, so any two objects of one stage are interchangeable. Because
 * a connection failure has its own class, a caller tells it apart from other errors with an
 * instanceof check or equals, with no payload to inspect.
 */
package com.talvelin.app.presentation.screens.account.reservation.details;

public abstract class FetchState {

    public static final class FetchIdleState extends FetchState {
        public static final FetchIdleState INSTANCE = new FetchIdleState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only an object of this exact final class passes, so a different stage, or null,
            // makes equals return false.
            if (!(obj instanceof FetchIdleState)) {
                return false;
            }
            return true;
        }

        /**
         * A per-class constant is enough because equals never distinguishes two instances of this
         * class.
         */
        @Override
        public final int hashCode() {
            return -352731926;
        }

        @Override
        public final String toString() {
            return "Idle";
        }
    }

    public static final class FetchLoadingState extends FetchState {
        public static final FetchLoadingState INSTANCE = new FetchLoadingState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchLoadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 220546150;
        }

        /**
         * Loading is printed by several state classes in this package tree, so the string alone
         * does not identify the type.
         */
        @Override
        public final String toString() {
            return "Loading";
        }
    }

    public static final class FetchDataState extends FetchState {
        public static final FetchDataState INSTANCE = new FetchDataState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchDataState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -352883520;
        }

        @Override
        public final String toString() {
            return "Data";
        }
    }

    /**
     * Kept apart from FetchErrorState so that a missing connection can be handled differently from
     * other failures.
     */
    public static final class FetchNoConnectionErrorState extends FetchState {
        public static final FetchNoConnectionErrorState INSTANCE = new FetchNoConnectionErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchNoConnectionErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -189184909;
        }

        @Override
        public final String toString() {
            // Prints NoConnectionError, the same label used by the seating and movie overview
            // no-connection states.
            return "NoConnectionError";
        }
    }

    public static final class FetchErrorState extends FetchState {
        public static final FetchErrorState INSTANCE = new FetchErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FetchErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1946941362;
        }

        @Override
        public final String toString() {
            // Returns only the label; the class name never appears in the text.
            return "Error";
        }
    }
}
