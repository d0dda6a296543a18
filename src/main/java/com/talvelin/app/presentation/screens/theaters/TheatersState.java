/*
 * Represents the theaters screen's status with six nested singletons that hold no data: Loading,
 * Data, PermissionDenied, LocationDisabled, NoConnectionError and Error. Each equals any object of
 * its own class, hashes to a fixed constant and prints a short label, so states are told apart by
 * kind alone. PermissionDenied and LocationDisabled give location problems their own cases, apart
 * from the two error states.
 */
package com.talvelin.app.presentation.screens.theaters;

public abstract class TheatersState {

  public static final class LoadingState extends TheatersState {

    /**
     * Shared instance. The implicit public constructor still allows others, and equals treats them
     * as the same state.
     */
    public static final LoadingState INSTANCE = new LoadingState();

    /**
     * Identity is a shortcut. After it, any LoadingState is equal because there is nothing to
     * compare, and null fails instanceof and returns false.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof LoadingState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 17576794;
    }

    @Override public String toString() {
      return "Loading";
    }
  }

  /**
   * Holds no items and signals only that the data case applies.
   */
  public static final class DataState extends TheatersState {

    public static final DataState INSTANCE = new DataState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof DataState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 579600972;
    }

    @Override public String toString() {
      return "Data";
    }
  }

  /**
   * Kept separate from LocationDisabledState, so a refused permission and disabled location
   * services can be handled differently.
   */
  public static final class PermissionDeniedState extends TheatersState {

    public static final PermissionDeniedState INSTANCE = new PermissionDeniedState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof PermissionDeniedState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return -1053784596;
    }

    @Override public String toString() {
      return "PermissionDenied";
    }
  }

  public static final class LocationDisabledState extends TheatersState {

    public static final LocationDisabledState INSTANCE = new LocationDisabledState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof LocationDisabledState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return -1075844877;
    }

    @Override public String toString() {
      return "LocationDisabled";
    }
  }

  public static final class NoConnectionErrorState extends TheatersState {

    public static final NoConnectionErrorState INSTANCE = new NoConnectionErrorState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof NoConnectionErrorState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 1229525607;
    }

    @Override public String toString() {
      return "NoConnectionError";
    }
  }

  public static final class ErrorState extends TheatersState {

    public static final ErrorState INSTANCE = new ErrorState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ErrorState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 789189542;
    }

    @Override public String toString() {
      return "Error";
    }
  }
}
