/*
 * Models the states a payment-method screen can show as a closed set of singleton values. The
 * private base constructor limits subclasses to the nested ones. Each nested class has one
 * INSTANCE with value-style equals, hashCode and toString, so a state can be compared with equals,
 * checked with instanceof and printed by name. No case carries fields, so a state says only which
 * case applies.
 */
package com.talvelin.app.presentation.screens.movies;

public abstract class PaymentMethodState {
    /**
     * Private, so only the classes nested here can extend the base.
     */
    private PaymentMethodState() {}

    public static final class Loading extends PaymentMethodState {
        public static final Loading INSTANCE = new Loading();
        private Loading() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Loading;
        }

        @Override
        public int hashCode() {
            // Returns a fixed constant rather than an identity hash, which keeps it consistent
            // with equals. Every object equal to INSTANCE yields the same value, and the value is
            // stable across runs.
            return 1371705189;
        }

        @Override
        public String toString() {
            // Returns the bare class name with no enclosing prefix, so this Loading prints the
            // same as the Loading of the other state families.
            return "Loading";
        }
    }

    public static final class Data extends PaymentMethodState {
        public static final Data INSTANCE = new Data();
        private Data() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Data;
        }

        @Override
        public int hashCode() {
            return -1874126303;
        }

        @Override
        public String toString() {
            return "Data";
        }
    }

    public static final class LoadingPaymentMethod extends PaymentMethodState {
        public static final LoadingPaymentMethod INSTANCE = new LoadingPaymentMethod();
        private LoadingPaymentMethod() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof LoadingPaymentMethod;
        }

        @Override
        public int hashCode() {
            return -1820565726;
        }

        @Override
        public String toString() {
            return "LoadingPaymentMethod";
        }
    }

    public static final class Error extends PaymentMethodState {
        public static final Error INSTANCE = new Error();
        private Error() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Error;
        }

        @Override
        public int hashCode() {
            return 2033055345;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    public static final class NoConnectionError extends PaymentMethodState {
        public static final NoConnectionError INSTANCE = new NoConnectionError();
        private NoConnectionError() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof NoConnectionError;
        }

        @Override
        public int hashCode() {
            return 1150295218;
        }

        @Override
        public String toString() {
            return "NoConnectionError";
        }
    }

}
