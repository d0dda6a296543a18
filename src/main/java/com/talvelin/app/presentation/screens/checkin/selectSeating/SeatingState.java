/*
 * Lists six data-free states for seat selection: loading, data, a general error, no connection,
 * location disabled and permission denied. Each is a final nested class with a shared field named
 * Instance. Its equals, hashCode and toString depend only on the class, so two objects of one
 * state behave alike in comparisons and hashed collections. The location and permission cases have
 * classes of their own, separate from both error states, so a caller can tell them apart by type.
 */
package com.talvelin.app.presentation.screens.checkin.selectSeating;

public abstract class SeatingState {

    public static final class SeatingLoadingState extends SeatingState {
        /**
         * The shared object is spelled Instance in this hierarchy, while the details and fetch
         * states use INSTANCE, so callers must use the exact field name for each.
         */
        public static final SeatingLoadingState Instance = new SeatingLoadingState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Rejects null and any other state type, since instanceof is false for both.
            if (!(obj instanceof SeatingLoadingState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed per class, which matches equals treating every instance of the class as equal.
            return -1809260480;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }

    public static final class SeatingDataState extends SeatingState {
        public static final SeatingDataState Instance = new SeatingDataState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only SeatingDataState passes here, so the data state never equals a loading or error
            // state.
            if (!(obj instanceof SeatingDataState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2141524186;
        }

        @Override
        public final String toString() {
            return "Data";
        }
    }

    public static final class SeatingErrorState extends SeatingState {
        public static final SeatingErrorState Instance = new SeatingErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SeatingErrorState)) {
                return false;
            }
            return true;
        }

        /**
         * Each class has its own hash constant, but equality still rests on the instanceof test,
         * not on the hash.
         */
        @Override
        public final int hashCode() {
            return -1961311732;
        }

        @Override
        public final String toString() {
            return "Error";
        }
    }

    public static final class SeatingNoConnectionErrorState extends SeatingState {
        public static final SeatingNoConnectionErrorState Instance = new SeatingNoConnectionErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SeatingNoConnectionErrorState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 385308621;
        }

        /**
         * Prints NoConnectionError without a prefix, so the string matches the fetch and movie
         * overview variants.
         */
        @Override
        public final String toString() {
            return "NoConnectionError";
        }
    }

    /**
     * Stands for the case where location is disabled; like the others it carries no data, so it
     * cannot say why.
     */
    public static final class SeatingLocationDisabledState extends SeatingState {
        public static final SeatingLocationDisabledState Instance = new SeatingLocationDisabledState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SeatingLocationDisabledState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1103077683;
        }

        @Override
        public final String toString() {
            // The label is the class name with the Seating prefix and State suffix removed.
            return "LocationDisabled";
        }
    }

    public static final class SeatingPermissionDeniedState extends SeatingState {
        public static final SeatingPermissionDeniedState Instance = new SeatingPermissionDeniedState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A PermissionDenied object from another hierarchy fails this check, because it is a
            // different class.
            if (!(obj instanceof SeatingPermissionDeniedState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1081017402;
        }

        @Override
        public final String toString() {
            // Prints PermissionDenied, the same text as MovieOverviewPermissionDeniedState.
            return "PermissionDenied";
        }
    }
}
