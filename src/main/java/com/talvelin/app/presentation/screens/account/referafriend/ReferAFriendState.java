/*
 * Represents the refer-a-friend screen's state as five field-less nested subclasses of an abstract
 * base: Alert, Data, Error, Idle and NoConnectionError. Unlike the sibling state classes, this set
 * has an Alert case and no Loading case. Each subclass offers a shared INSTANCE and defines
 * equality purely by class: equals accepts any instance of the same final type, hashCode is fixed,
 * and toString is the bare name. Callers distinguish states by subclass, for example with
 * instanceof or with equals against the INSTANCE fields.
 */
package com.talvelin.app.presentation.screens.account.referafriend;

/**
 * Carries no state of its own; any value of this type is one of the nested cases, told apart by
 * its class.
 */
public abstract class ReferAFriendState {

    public static final class Alert extends ReferAFriendState {
        /**
         * Singleton to pass around; because the class has no fields, nothing distinguishes one
         * Alert from another.
         */
        public static final Alert INSTANCE = new Alert();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Alert)) return false;
            Alert alert = (Alert) other;
            return true;
        }

        public final int hashCode() {
            return -1128414810;
        }

        public final String toString() {
            // Returns the bare name, so logs show Alert without the enclosing class or an identity
            // hash.
            return "Alert";
        }
    }

    public static final class Data extends ReferAFriendState {
        public static final Data INSTANCE = new Data();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Data)) return false;
            Data data = (Data) other;
            return true;
        }

        public final int hashCode() {
            return -590510560;
        }

        public final String toString() {
            return "Data";
        }
    }

    public static final class Error extends ReferAFriendState {
        public static final Error INSTANCE = new Error();

        public final boolean equals(Object other) {
            if (this == other) return true;
            // Rejects null and every other ReferAFriendState case, because the final Error class
            // matches only itself.
            if (!(other instanceof Error)) return false;
            Error error = (Error) other;
            return true;
        }

        public final int hashCode() {
            return -1124529582;
        }

        public final String toString() {
            return "Error";
        }
    }

    public static final class Idle extends ReferAFriendState {
        public static final Idle INSTANCE = new Idle();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Idle)) return false;
            Idle idle = (Idle) other;
            return true;
        }

        public final int hashCode() {
            return -590358966;
        }

        public final String toString() {
            return "Idle";
        }
    }

    public static final class NoConnectionError extends ReferAFriendState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NoConnectionError)) return false;
            NoConnectionError error = (NoConnectionError) other;
            return true;
        }

        public final int hashCode() {
            return -1971362029;
        }

        public final String toString() {
            return "NoConnectionError";
        }
    }
}
