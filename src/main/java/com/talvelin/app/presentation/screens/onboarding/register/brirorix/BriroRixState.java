/*
 * Describes five singleton states, Idle, Loading, Data, Error and NoConnectionError, closed by the
 * private base constructor. Each case has one INSTANCE. Its equals, hashCode and toString make it
 * behave like a value: equal only to itself, with a fixed hash and its simple name as text.
 */
package com.talvelin.app.presentation.screens.onboarding.register.brirorix;

public abstract class BriroRixState {
    private BriroRixState() {}

    public static final class Idle extends BriroRixState {
        public static final Idle INSTANCE = new Idle();
        private Idle() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Idle;
        }

        @Override
        public int hashCode() {
            // The hash is a fixed constant, so it never changes between calls or runs. Equal
            // objects, which here means only INSTANCE, always share it.
            return -1597125430;
        }

        @Override
        public String toString() {
            return "Idle";
        }
    }

    public static final class Loading extends BriroRixState {
        public static final Loading INSTANCE = new Loading();
        private Loading() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Loading;
        }

        @Override
        public int hashCode() {
            return -1643599738;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static final class Data extends BriroRixState {
        public static final Data INSTANCE = new Data();
        private Data() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Data;
        }

        @Override
        public int hashCode() {
            return -1597277024;
        }

        @Override
        public String toString() {
            // Gives only "Data", the same text as the Data of the other state families, so printed
            // output does not show which family a value belongs to.
            return "Data";
        }
    }

    public static final class Error extends BriroRixState {
        public static final Error INSTANCE = new Error();
        private Error() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Error;
        }

        @Override
        public int hashCode() {
            return 2025448402;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    public static final class NoConnectionError extends BriroRixState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();
        private NoConnectionError() { super(); }
        @Override
        public boolean equals(Object other) {
            // Returns false for null, since instanceof is false for null.
            return this == other || other instanceof NoConnectionError;
        }

        @Override
        public int hashCode() {
            return -129630061;
        }

        @Override
        public String toString() {
            return "NoConnectionError";
        }
    }

}
