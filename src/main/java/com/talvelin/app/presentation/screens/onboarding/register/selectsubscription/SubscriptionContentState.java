/*
 * Models the content states of the subscription-selection screen as five nested subclasses: Idle,
 * Loading, Error, NoConnectionError and Content. None of them carries data, so each one exposes a
 * single shared instance. Each also defines equality, hashing and a short label by its class
 * alone. Code holding a SubscriptionContentState can tell the cases apart only by instanceof or by
 * equals, because the base type declares nothing.
 */
package com.talvelin.app.presentation.screens.onboarding.register.selectsubscription;

/**
 * Declares no members, so the runtime subclass is the whole state. Its implicit constructor lets
 * any subclass extend it, not only the nested ones.
 */
public abstract class SubscriptionContentState {

    public static final class IdleState extends SubscriptionContentState {

        /**
         * One shared object per state. The implicit public constructor still allows more
         * instances, which is why equals does not rely on identity alone.
         */
        public static final IdleState instance = new IdleState();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdleState)) {
                return false;
            }

            IdleState other = (IdleState) obj;
            return true;
        }

        @Override
        public int hashCode() {
            return -583550125;
        }

        @Override
        public String toString() {
            // Returned by toString, so printing a state shows only this label.
            return "Idle";
        }
    }

    /**
     * Follows the same pattern as IdleState: one shared instance, equality by class only, and a
     * fixed hash.
     */
    public static final class LoadingState extends SubscriptionContentState {

        public static final LoadingState instance = new LoadingState();

        @Override
        public boolean equals(Object obj) {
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
        public int hashCode() {
            return 158220637;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static final class ErrorState extends SubscriptionContentState {

        public static final ErrorState instance = new ErrorState();

        @Override
        public boolean equals(Object obj) {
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
        public int hashCode() {
            return -913455511;
        }

        @Override
        public String toString() {
            return "Error";
        }
    }

    /**
     * Kept apart from ErrorState, so a connection failure can be told from other errors by its
     * class.
     */
    public static final class NoConnectionErrorState extends SubscriptionContentState {

        public static final NoConnectionErrorState instance = new NoConnectionErrorState();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NoConnectionErrorState)) {
                return false;
            }

            NoConnectionErrorState other = (NoConnectionErrorState) obj;
            return true;
        }

        @Override
        public int hashCode() {
            return -6309718;
        }

        @Override
        public String toString() {
            return "NoConnectionError";
        }
    }

    public static final class ContentState extends SubscriptionContentState {

        public static final ContentState instance = new ContentState();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContentState)) {
                return false;
            }

            ContentState other = (ContentState) obj;
            return true;
        }

        @Override
        public int hashCode() {
            return 773100698;
        }

        @Override
        public String toString() {
            return "Content";
        }
    }
}
