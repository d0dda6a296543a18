/*
 * Represents each screen state as a fixed object with no fields, so changing state means switching
 * between instances rather than updating values. Unlike CancelSubscriptionEvent, these types are
 * not Actions. The short names printed by toString match those of AccountState, so log text alone
 * cannot show which of the two types a value came from.
 */
package com.talvelin.app.presentation.screens.account.cancelsubscription;

/**
 * Five states of the cancel subscription screen that carry no data. Each is a single shared
 * INSTANCE compared by class only. A state here never equals an AccountState, even when both print
 * the same text.
 */
public abstract class CancelSubscriptionState {
  /**
   * Prints "Error", the same text AccountError prints.
   */
  public static final class CancelSubscriptionError extends CancelSubscriptionState {
    /**
     * Final and assigned in the static block when the class first initializes.
     */
    public static final CancelSubscriptionState.CancelSubscriptionError INSTANCE;

    static {
      CancelSubscriptionState.CancelSubscriptionError created = new CancelSubscriptionState.CancelSubscriptionError();
      INSTANCE = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        // Null and every other state fail instanceof and yield false. The class is final, so only
        // this exact class passes.
        if (!(o instanceof CancelSubscriptionState.CancelSubscriptionError)) {
          return false;
        } else {
          CancelSubscriptionState.CancelSubscriptionError other = (CancelSubscriptionState.CancelSubscriptionError) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      // A constant per class keeps hashCode in step with equals, since equal objects share this
      // value.
      return 1325130994;
    }

    @Override
    public final String toString() {
      return "Error";
    }
  }

  /**
   * Same singleton pattern, printing as "NoConnectionError" without the CancelSubscription prefix.
   */
  public static final class CancelSubscriptionNoConnectionError extends CancelSubscriptionState {
    public static final CancelSubscriptionState.CancelSubscriptionNoConnectionError INSTANCE;

    static {
      CancelSubscriptionState.CancelSubscriptionNoConnectionError created = new CancelSubscriptionState.CancelSubscriptionNoConnectionError();
      INSTANCE = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof CancelSubscriptionState.CancelSubscriptionNoConnectionError)) {
          return false;
        } else {
          CancelSubscriptionState.CancelSubscriptionNoConnectionError other = (CancelSubscriptionState.CancelSubscriptionNoConnectionError) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -823176781;
    }

    @Override
    public final String toString() {
      return "NoConnectionError";
    }
  }

  /**
   * Same singleton pattern, printing as "Loading".
   */
  public static final class CancelSubscriptionLoading extends CancelSubscriptionState {
    public static final CancelSubscriptionState.CancelSubscriptionLoading INSTANCE;

    static {
      CancelSubscriptionState.CancelSubscriptionLoading created = new CancelSubscriptionState.CancelSubscriptionLoading();
      INSTANCE = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof CancelSubscriptionState.CancelSubscriptionLoading)) {
          return false;
        } else {
          CancelSubscriptionState.CancelSubscriptionLoading other = (CancelSubscriptionState.CancelSubscriptionLoading) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -338763354;
    }

    @Override
    public final String toString() {
      return "Loading";
    }
  }

  /**
   * Declares no fields, so this state carries no payload and only marks which case applies.
   */
  public static final class CancelSubscriptionData extends CancelSubscriptionState {
    public static final CancelSubscriptionState.CancelSubscriptionData INSTANCE;

    static {
      CancelSubscriptionState.CancelSubscriptionData created = new CancelSubscriptionState.CancelSubscriptionData();
      INSTANCE = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof CancelSubscriptionState.CancelSubscriptionData)) {
          return false;
        } else {
          CancelSubscriptionState.CancelSubscriptionData other = (CancelSubscriptionState.CancelSubscriptionData) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -1481320576;
    }

    @Override
    public final String toString() {
      return "Data";
    }
  }

  /**
   * Same singleton pattern, with its own fixed hash.
   */
  public static final class CancelSubscriptionIdle extends CancelSubscriptionState {
    public static final CancelSubscriptionState.CancelSubscriptionIdle INSTANCE;

    static {
      CancelSubscriptionState.CancelSubscriptionIdle created = new CancelSubscriptionState.CancelSubscriptionIdle();
      INSTANCE = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof CancelSubscriptionState.CancelSubscriptionIdle)) {
          return false;
        } else {
          CancelSubscriptionState.CancelSubscriptionIdle other = (CancelSubscriptionState.CancelSubscriptionIdle) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -1481168982;
    }

    @Override
    public final String toString() {
      // The same text that AccountIdle prints.
      return "Idle";
    }
  }
}
