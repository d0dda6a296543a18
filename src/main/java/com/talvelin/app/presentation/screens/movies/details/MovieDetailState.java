/*
 * Lists the states a movie detail screen can be in as a closed set of singletons. The cases cover
 * loading, loaded data, a general error, a missing connection, location turned off and a denied
 * permission. The private base constructor fixes the set to the six nested classes. Each exposes
 * one INSTANCE and overrides equals, hashCode and toString, so two references to the same case
 * compare equal, hash alike and print by simple name.
 */
package com.talvelin.app.presentation.screens.movies.details;

public abstract class MovieDetailState {
    private MovieDetailState() {}

    /**
     * Every case follows the same pattern: a final class with a private constructor, so INSTANCE
     * is its only object.
     */
    public static final class Loading extends MovieDetailState {
        public static final Loading INSTANCE = new Loading();
        private Loading() { super(); }
        @Override
        public boolean equals(Object other) {
            // Identity is checked first. The instanceof branch can succeed only for INSTANCE too,
            // and it returns false for null or for any other state.
            return this == other || other instanceof Loading;
        }

        @Override
        public int hashCode() {
            return 116543966;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static final class Data extends MovieDetailState {
        public static final Data INSTANCE = new Data();
        private Data() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Data;
        }

        @Override
        public int hashCode() {
            return 1999245896;
        }

        @Override
        public String toString() {
            return "Data";
        }
    }

    public static final class Error extends MovieDetailState {
        public static final Error INSTANCE = new Error();
        private Error() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Error;
        }

        @Override
        public int hashCode() {
            return 1848509226;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    public static final class NoConnectionError extends MovieDetailState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();
        private NoConnectionError() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof NoConnectionError;
        }

        @Override
        public int hashCode() {
            return 982375403;
        }

        @Override
        public String toString() {
            return "NoConnectionError";
        }
    }

    /**
     * LocationDisabled and PermissionDenied are separate cases, so a check on state by type has to
     * handle both besides the two error cases.
     */
    public static final class LocationDisabled extends MovieDetailState {
        public static final LocationDisabled INSTANCE = new LocationDisabled();
        private LocationDisabled() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof LocationDisabled;
        }

        @Override
        public int hashCode() {
            return -1915101457;
        }

        @Override
        public String toString() {
            return "LocationDisabled";
        }
    }

    public static final class PermissionDenied extends MovieDetailState {
        public static final PermissionDenied INSTANCE = new PermissionDenied();
        private PermissionDenied() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof PermissionDenied;
        }

        @Override
        public int hashCode() {
            return -1893041176;
        }

        @Override
        public String toString() {
            return "PermissionDenied";
        }
    }

}
