/*
 * Represents the address screen's state as one of five field-less nested subclasses of an abstract
 * base: Data, Error, Idle, Loading and NoConnectionError. Each subclass publishes a shared
 * INSTANCE, so callers can hand states around and compare them without allocating. Every subclass
 * makes equality depend only on its type: equals accepts any instance of the same class, hashCode
 * returns a fixed constant, and toString returns the plain class name. Code holding an
 * AddressState tells the cases apart by type, for example with instanceof or with equals against
 * an INSTANCE.
 */
package com.talvelin.app.presentation.screens.account.profile.address;

/**
 * Declares no members of its own, so all behaviour sits in the nested classes below, and callers
 * branch on which subclass they hold.
 */
public abstract class AddressState {

    public static final class Data extends AddressState {
        /**
         * Shared instance for callers; the implicit public constructor can still create more, and
         * equals below treats those as the same value.
         */
        public static final Data INSTANCE = new Data();

        public final boolean equals(Object other) {
            if (this == other) return true;
            // Data is final, so instanceof matches Data alone; another AddressState case such as
            // Idle compares unequal, and null yields false.
            if (!(other instanceof Data)) return false;
            Data data = (Data) other;
            return true;
        }

        public final int hashCode() {
            // A fixed value is consistent with equals because every Data instance is equal to
            // every other one.
            return -1565861881;
        }

        public final String toString() {
            return "Data";
        }
    }

    public static final class Error extends AddressState {
        public static final Error INSTANCE = new Error();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            Error error = (Error) other;
            return true;
        }

        public final int hashCode() {
            return -1295649461;
        }

        public final String toString() {
            return "Error";
        }
    }

    public static final class Idle extends AddressState {
        public static final Idle INSTANCE = new Idle();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Idle)) return false;
            Idle idle = (Idle) other;
            return true;
        }

        public final int hashCode() {
            return -1565710287;
        }

        public final String toString() {
            return "Idle";
        }
    }

    public static final class Loading extends AddressState {
        public static final Loading INSTANCE = new Loading();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Loading)) return false;
            Loading loading = (Loading) other;
            return true;
        }

        public final int hashCode() {
            return -2057945153;
        }

        public final String toString() {
            return "Loading";
        }
    }

    public static final class NoConnectionError extends AddressState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NoConnectionError)) return false;
            NoConnectionError error = (NoConnectionError) other;
            return true;
        }

        public final int hashCode() {
            return -273767284;
        }

        public final String toString() {
            return "NoConnectionError";
        }
    }
}
