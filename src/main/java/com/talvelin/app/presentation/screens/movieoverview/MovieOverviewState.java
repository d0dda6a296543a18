/*
 * Describes the movie overview screen's states as final subclasses of an abstract base: idle,
 * data, a general error, no connection, location disabled and permission denied. Five of them hold
 * nothing and expose a shared Instance whose equality depends on class alone. The data state is
 * the one that carries a value, a boolean flag, so it is built with new and compares by that flag.
 * Code that matches states must test the data state with instanceof, or with equals against an
 * object holding the same flag, since it has no shared instance.
 */
package com.talvelin.app.presentation.screens.movieoverview;

public abstract class MovieOverviewState {

    public static final class MovieOverviewIdleState extends MovieOverviewState {
        public static final MovieOverviewIdleState Instance = new MovieOverviewIdleState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Null and every other state type fail this test, so only an idle state equals an idle
            // state.
            if (!(obj instanceof MovieOverviewIdleState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1538896928;
        }

        @Override
        public final String toString() {
            return "Idle";
        }
    }

    public static final class MovieOverviewDataState extends MovieOverviewState {
        /**
         * Public and final, so the flag is fixed once the state is built and can be read directly
         * without a getter.
         */
        public final boolean startSubscriptionEarly;

        public MovieOverviewDataState(boolean startSubscriptionEarly) {
            this.startSubscriptionEarly = startSubscriptionEarly;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MovieOverviewDataState)) {
                return false;
            }
            // The instanceof check above guarantees this cast succeeds. Equality then reduces to
            // the flag, so new MovieOverviewDataState(true) equals another built with true but not
            // one built with false.
            MovieOverviewDataState other = (MovieOverviewDataState) obj;
            return startSubscriptionEarly == other.startSubscriptionEarly;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, so states that are equal
            // by flag share a hash.
            return Boolean.hashCode(startSubscriptionEarly);
        }

        @Override
        public final String toString() {
            // For a true flag this builds Data(startSubscriptionEarly=true).
            StringBuilder sb = new StringBuilder();
            sb.append("Data(startSubscriptionEarly=");
            sb.append(startSubscriptionEarly);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class MovieOverviewErrorState extends MovieOverviewState {
        public static final MovieOverviewErrorState Instance = new MovieOverviewErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MovieOverviewErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A class constant suits equals here, because every error instance is equal to every
            // other.
            return 457893692;
        }

        @Override
        public final String toString() {
            return "Error";
        }
    }

    public static final class MovieOverviewNoConnectionErrorState extends MovieOverviewState {
        public static final MovieOverviewNoConnectionErrorState Instance = new MovieOverviewNoConnectionErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MovieOverviewNoConnectionErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Unlike the data state, this hash ignores all content, since the class has no fields.
            return -1800719107;
        }

        @Override
        public final String toString() {
            return "NoConnectionError";
        }
    }

    public static final class MovieOverviewLocationDisabledState extends MovieOverviewState {
        public static final MovieOverviewLocationDisabledState Instance = new MovieOverviewLocationDisabledState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Location disabled is a separate class from both error states, so an error check by
            // type does not match it.
            if (!(obj instanceof MovieOverviewLocationDisabledState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1727784035;
        }

        @Override
        public final String toString() {
            return "LocationDisabled";
        }
    }

    public static final class MovieOverviewPermissionDeniedState extends MovieOverviewState {
        public static final MovieOverviewPermissionDeniedState Instance = new MovieOverviewPermissionDeniedState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MovieOverviewPermissionDeniedState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant per class keeps permission-denied states grouped under one hash in maps
            // and sets.
            return -1705723754;
        }

        @Override
        public final String toString() {
            // Prints PermissionDenied, the same text as SeatingPermissionDeniedState, so logs need
            // the type to tell the screens apart.
            return "PermissionDenied";
        }
    }
}
