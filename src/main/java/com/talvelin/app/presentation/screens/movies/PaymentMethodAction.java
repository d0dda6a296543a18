/*
 * Defines a closed set of payment-method actions, each a singleton that implements Action. Only
 * the nested classes can extend the base, and each one exposes its sole object through INSTANCE.
 * Callers therefore compare against or switch on these values rather than creating new ones.
 */
package com.talvelin.app.presentation.screens.movies;

import app.base.Action;

public abstract class PaymentMethodAction implements Action {
    /**
     * The private constructor keeps the subclasses fixed to the three nested here.
     */
    private PaymentMethodAction() {}

    public static final class RetryPaymentMethod extends PaymentMethodAction {
        public static final RetryPaymentMethod INSTANCE = new RetryPaymentMethod();
        private RetryPaymentMethod() { super(); }
        @Override
        public boolean equals(Object other) {
            // The class is final and its constructor private, so INSTANCE is the only object of
            // this type and the instanceof test matches just that one. A null argument fails
            // instanceof and yields false.
            return this == other || other instanceof RetryPaymentMethod;
        }

        @Override
        public int hashCode() {
            return 2141212989;
        }

        @Override
        public String toString() {
            return "RetryPaymentMethod";
        }
    }


    public static final class UpdateUserCredits extends PaymentMethodAction {
        public static final UpdateUserCredits INSTANCE = new UpdateUserCredits();
        private UpdateUserCredits() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof UpdateUserCredits;
        }

        @Override
        public int hashCode() {
            return -318704248;
        }

        @Override
        public String toString() {
            return "UpdateUserCredits";
        }
    }

    public static final class ChangePaymentMethod extends PaymentMethodAction {
        public static final ChangePaymentMethod INSTANCE = new ChangePaymentMethod();
        private ChangePaymentMethod() { super(); }
        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof ChangePaymentMethod;
        }

        @Override
        public int hashCode() {
            return -1253073927;
        }

        @Override
        public String toString() {
            return "ChangePaymentMethod";
        }
    }

}
