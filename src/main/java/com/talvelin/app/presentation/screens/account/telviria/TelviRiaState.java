/*
 * Models the TelviRia screen's state as five field-less nested subclasses of an abstract base:
 * Data, Error, Idle, Loading and NoConnectionError. Each subclass exposes a reusable INSTANCE.
 * Equality depends only on the class: each equals is a single identity-or-instanceof expression,
 * hashCode is a per-class constant, and toString returns the short name.
 */
package com.talvelin.app.presentation.screens.account.telviria;

public abstract class TelviRiaState {

    public static final class Data extends TelviRiaState {

        public static final Data INSTANCE = new Data();

        public boolean equals(Object obj) {
            // The identity check short-circuits first; instanceof covers other Data objects and is
            // false for null, so equals(null) returns false.
            return this == obj || (obj instanceof Data);
        }

        public int hashCode() {
            // Returns a fixed value, so every Data instance hashes alike, as equals requires.
            return 1034598272;
        }

        public String toString() {
            return "Data";
        }
    }

    public static final class Error extends TelviRiaState {

        public static final Error INSTANCE = new Error();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Error);
        }

        public int hashCode() {
            return 2009203954;
        }

        public String toString() {
            return "Error";
        }
    }

    public static final class Idle extends TelviRiaState {

        public static final Idle INSTANCE = new Idle();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Idle);
        }

        public int hashCode() {
            return 1034749866;
        }

        public String toString() {
            return "Idle";
        }
    }

    public static final class Loading extends TelviRiaState {

        public static final Loading INSTANCE = new Loading();

        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Loading);
        }

        public int hashCode() {
            return -74645082;
        }

        public String toString() {
            return "Loading";
        }
    }

    public static final class NoConnectionError extends TelviRiaState {

        public static final NoConnectionError INSTANCE = new NoConnectionError();

        public boolean equals(Object obj) {
            // Data, Error, Idle and Loading fail this instanceof test, so each case equals only
            // objects of its own class.
            return this == obj || (obj instanceof NoConnectionError);
        }

        public int hashCode() {
            return 1602580915;
        }

        public String toString() {
            return "NoConnectionError";
        }
    }
}
