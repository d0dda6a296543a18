/*
 * Defines five data-less account screen states, each a nested final subclass with one shared
 * instance made in its static block. Equality depends on class alone, so any two objects of the
 * same nested class are equal. hashCode returns a fixed constant per class to stay consistent with
 * that. toString drops the Account prefix; for example, AccountError prints as "Error" and
 * AccountNoConnectionError as "NoConnectionError". Unlike the event types, these states are not
 * Actions.
 */
package com.talvelin.app.presentation.screens.account;

/**
 * Declares no abstract methods, so callers tell states apart by their type or by comparing against
 * the instances.
 */
public abstract class AccountState {
  public static final class AccountNoConnectionError extends AccountState {
    /**
     * Final and set once in the static block below, when the class initializes.
     */
    public static final AccountState.AccountNoConnectionError instance;

    static {
      AccountState.AccountNoConnectionError created = new AccountState.AccountNoConnectionError();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        // A null argument fails instanceof, so equals(null) is false. Because the class is final,
        // only this exact class passes.
        if (!(o instanceof AccountState.AccountNoConnectionError)) {
          return false;
        } else {
          AccountState.AccountNoConnectionError other = (AccountState.AccountNoConnectionError) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      // A fixed value shared by every AccountNoConnectionError, which equal objects require.
      return -893032684;
    }

    @Override
    public final String toString() {
      // The printed text omits the Account prefix.
      return "NoConnectionError";
    }
  }

  public static final class AccountError extends AccountState {
    public static final AccountState.AccountError instance;

    static {
      AccountState.AccountError created = new AccountState.AccountError();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof AccountState.AccountError)) {
          return false;
        } else {
          AccountState.AccountError other = (AccountState.AccountError) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return 742802387;
    }

    @Override
    public final String toString() {
      // Prints "Error", the same text as CancelSubscriptionError.
      return "Error";
    }
  }

  /**
   * Same singleton pattern, printing as "Loading".
   */
  public static final class AccountLoading extends AccountState {
    public static final AccountState.AccountLoading instance;

    static {
      AccountState.AccountLoading created = new AccountState.AccountLoading();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof AccountState.AccountLoading)) {
          return false;
        } else {
          AccountState.AccountLoading other = (AccountState.AccountLoading) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -1610806201;
    }

    @Override
    public final String toString() {
      return "Loading";
    }
  }

  /**
   * Declares no fields, so this state marks only which case applies and carries no payload.
   */
  public static final class AccountData extends AccountState {
    public static final AccountState.AccountData instance;

    static {
      AccountState.AccountData created = new AccountState.AccountData();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof AccountState.AccountData)) {
          return false;
        } else {
          AccountState.AccountData other = (AccountState.AccountData) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -668821377;
    }

    @Override
    public final String toString() {
      return "Data";
    }
  }

  /**
   * Same singleton pattern as the other states, printing as "Idle".
   */
  public static final class AccountIdle extends AccountState {
    public static final AccountState.AccountIdle instance;

    static {
      AccountState.AccountIdle created = new AccountState.AccountIdle();
      instance = created;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else {
        if (!(o instanceof AccountState.AccountIdle)) {
          return false;
        } else {
          AccountState.AccountIdle other = (AccountState.AccountIdle) o;
          return true;
        }
      }
    }

    @Override
    public final int hashCode() {
      return -668669783;
    }

    @Override
    public final String toString() {
      return "Idle";
    }
  }
}
