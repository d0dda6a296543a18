/*
 * Tracks subscription load status as four nested subclasses, Initial, Loading, Success and Error,
 * none of which carries data. Equality, hash and label each depend only on the class, so states
 * compare by kind whichever instance is held. LoadingState and ErrorState here are types separate
 * from the same-named ones in SubscriptionContentState. A SubscriptionLoadState.LoadingState
 * therefore never equals a SubscriptionContentState.LoadingState, even though both print Loading.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription;

public abstract class SubscriptionLoadState {

    public static final class InitialState extends SubscriptionLoadState {

        public static final InitialState instance = new InitialState();

        /**
         * Marking these methods final adds nothing beyond what the final class already gives. Any
         * InitialState is equal to any other because there are no fields to compare.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InitialState)) {
                return false;
            }

            InitialState other = (InitialState) obj;
            return true;
        }

        @Override
        public final int hashCode() {
            return -1837380235;
        }

        @Override
        public final String toString() {
            return "Initial";
        }
    }

    public static final class LoadingState extends SubscriptionLoadState {

        public static final LoadingState instance = new LoadingState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadingState)) {
                return false;
            }

            LoadingState other = (LoadingState) obj;
            return true;
        }

        @Override
        public final int hashCode() {
            return 845895533;
        }

        @Override
        public final String toString() {
            return "Loading";
        }
    }

    /**
     * Carries no payload, so this state reports only that a load finished, not what it returned.
     */
    public static final class SuccessState extends SubscriptionLoadState {

        public static final SuccessState instance = new SuccessState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SuccessState)) {
                return false;
            }

            SuccessState other = (SuccessState) obj;
            return true;
        }

        @Override
        public final int hashCode() {
            return -1357924812;
        }

        @Override
        public final String toString() {
            return "Success";
        }
    }

    public static final class ErrorState extends SubscriptionLoadState {

        public static final ErrorState instance = new ErrorState();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }

            ErrorState other = (ErrorState) obj;
            return true;
        }

        @Override
        public final int hashCode() {
            return -537321351;
        }

        @Override
        public final String toString() {
            return "Error";
        }
    }
}
