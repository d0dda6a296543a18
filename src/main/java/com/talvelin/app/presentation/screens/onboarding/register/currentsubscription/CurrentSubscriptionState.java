/*
 * Holds five singleton states with the same shape as the other state families: Idle, Loading,
 * Data, Error and NoConnectionError. The private base constructor lets only these nested classes
 * extend it. Each class's private constructor leaves INSTANCE as its sole object, so a state is
 * chosen by referring to a constant and checked with equals or instanceof.
 */
package com.talvelin.app.presentation.screens.onboarding.register.currentsubscription;

public abstract class CurrentSubscriptionState {
    private CurrentSubscriptionState() {}

    /**
     * Idle has its own hash constant, distinct from those of the other four cases, so the five
     * states do not collide in a hash-based set or map.
     */
    public static final class Idle extends CurrentSubscriptionState {
        public static final Idle INSTANCE = new Idle();
        private Idle() { super(); }
        @Override
        public boolean equals(Object other) {
            // Because the constructor is private, this instanceof test matches only INSTANCE
            // itself.
            return this == other || other instanceof Idle;
        }

        @Override
        public int hashCode() {
            return -1362325949;
        }

        @Override
        public String toString() {
            return "Idle";
        }
    }

    public static final class Loading extends CurrentSubscriptionState {
        public static final Loading INSTANCE = new Loading();
        private Loading() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Loading;
        }

        @Override
        public int hashCode() {
            return 1060980845;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static final class Data extends CurrentSubscriptionState {
        public static final Data INSTANCE = new Data();
        private Data() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Data;
        }

        @Override
        public int hashCode() {
            return -1362477543;
        }

        @Override
        public String toString() {
            return "Data";
        }
    }

    public static final class Error extends CurrentSubscriptionState {
        public static final Error INSTANCE = new Error();
        private Error() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Error;
        }

        @Override
        public int hashCode() {
            return 714297721;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    public static final class NoConnectionError extends CurrentSubscriptionState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();
        private NoConnectionError() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof NoConnectionError;
        }

        @Override
        public int hashCode() {
            return 232598458;
        }

        @Override
        public String toString() {
            // Prints the simple name, which is the only text a state supplies because no case
            // holds fields.
            return "NoConnectionError";
        }
    }

}
