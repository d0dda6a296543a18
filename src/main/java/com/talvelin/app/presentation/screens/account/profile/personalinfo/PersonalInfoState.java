/*
 * Models the personal-info screen's state as a small set of field-less subclasses nested in an
 * abstract base: Data, Error, Idle, Loading and NoConnectionError. Each one exposes a static
 * INSTANCE to reuse instead of constructing new objects. Equality is by type alone: equals returns
 * true for any object of the same final class, hashCode is a per-class constant, and toString
 * gives the short class name. Consumers switch behaviour by checking which subclass a
 * PersonalInfoState value is, for example with instanceof or by comparing with an INSTANCE.
 */
package com.talvelin.app.presentation.screens.account.profile.personalinfo;

/**
 * Has no abstract methods or fields, so it serves only as the common type that the nested cases
 * share.
 */
public abstract class PersonalInfoState {

    public static final class Data extends PersonalInfoState {
        /**
         * Reuse this instead of calling new; extra instances would still compare equal because
         * equals checks only the type.
         */
        public static final Data INSTANCE = new Data();

        public final boolean equals(Object other) {
            if (this == other) return true;
            // A non-Data argument or null fails here, so Data never equals Error, Idle or the
            // other cases even though none of them carries data.
            if (!(other instanceof Data)) return false;
            Data data = (Data) other;
            return true;
        }

        public final int hashCode() {
            return 1427632909;
        }

        public final String toString() {
            return "Data";
        }
    }

    public static final class Error extends PersonalInfoState {
        public static final Error INSTANCE = new Error();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Error)) return false;
            Error error = (Error) other;
            return true;
        }

        public final int hashCode() {
            // Constant hash, so HashMap or HashSet treats every Error instance as a single key,
            // matching equals.
            return 1308375813;
        }

        public final String toString() {
            return "Error";
        }
    }

    public static final class Idle extends PersonalInfoState {
        public static final Idle INSTANCE = new Idle();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Idle)) return false;
            Idle idle = (Idle) other;
            return true;
        }

        public final int hashCode() {
            return 1427784503;
        }

        public final String toString() {
            return "Idle";
        }
    }

    public static final class Loading extends PersonalInfoState {
        public static final Loading INSTANCE = new Loading();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Loading)) return false;
            Loading loading = (Loading) other;
            return true;
        }

        public final int hashCode() {
            return 739376889;
        }

        public final String toString() {
            return "Loading";
        }
    }

    public static final class NoConnectionError extends PersonalInfoState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();

        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NoConnectionError)) return false;
            NoConnectionError error = (NoConnectionError) other;
            return true;
        }

        public final int hashCode() {
            return 98050886;
        }

        public final String toString() {
            return "NoConnectionError";
        }
    }
}
