/*
 * Defines two Action subtypes for the cancel subscription screen, whose toString values are
 * "CancelSubscription" and "Refresh". A handler gets the same result whether it matches by type or
 * calls equals against INSTANCE, because equals checks the class only.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription;

import app.base.Action;

/**
 * Two events for the cancel subscription screen that carry no data. Each is a single shared
 * INSTANCE, equal to others by class.
 */
public abstract class CancelSubscriptionEvent implements Action {
  /**
   * Its toString value, "CancelSubscription", drops the Action suffix of the class name.
   */
  public static final class CancelSubscriptionAction extends CancelSubscriptionEvent {
    public static final CancelSubscriptionEvent.CancelSubscriptionAction INSTANCE;

    static {
      CancelSubscriptionEvent.CancelSubscriptionAction created = new CancelSubscriptionEvent.CancelSubscriptionAction();
      INSTANCE = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        // Null and the other event fail instanceof, so equals returns false for them.
        if (!(o instanceof CancelSubscriptionEvent.CancelSubscriptionAction)) {
          return false;
        } else {
          CancelSubscriptionEvent.CancelSubscriptionAction other = (CancelSubscriptionEvent.CancelSubscriptionAction) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      // A fixed value per class keeps hashCode consistent with equals.
      return 952290806;
    }

    @Override
    public final String toString() {
      return "CancelSubscription";
    }
  }

  /**
   * Prints "Refresh" rather than the full class name.
   */
  public static final class RefreshSubscription extends CancelSubscriptionEvent {
    public static final CancelSubscriptionEvent.RefreshSubscription INSTANCE;

    static {
      CancelSubscriptionEvent.RefreshSubscription created = new CancelSubscriptionEvent.RefreshSubscription();
      INSTANCE = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof CancelSubscriptionEvent.RefreshSubscription)) {
          return false;
        } else {
          CancelSubscriptionEvent.RefreshSubscription other = (CancelSubscriptionEvent.RefreshSubscription) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return 2056456956;
    }

    @Override
    public final String toString() {
      return "Refresh";
    }
  }
}
