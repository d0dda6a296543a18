/*
 * Gives the theater details screen the same six stateless singleton cases as TheatersState, plus
 * EmptyData, each as a nested subclass. Equality, hashing and labels depend only on the class, so
 * two states match exactly when they share the same nested type. The instanceof checks name these
 * nested classes, so a TheaterDetailsState.LoadingState never equals a TheatersState.LoadingState,
 * even though both print Loading.
 */
package com.talvelin.app.presentation.screens.theaters.details;

public abstract class TheaterDetailsState {

  public static final class LoadingState extends TheaterDetailsState {

    public static final LoadingState INSTANCE = new LoadingState();

    /**
     * Equal to every LoadingState and nothing else. Null fails instanceof and returns false.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof LoadingState)) return false;
      return true;
    }

    /**
     * Fixed per class, so equal states always produce the same hash.
     */
    @Override public int hashCode() {
      return 1284026465;
    }

    @Override public String toString() {
      return "Loading";
    }
  }

  public static final class DataState extends TheaterDetailsState {

    public static final DataState INSTANCE = new DataState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof DataState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 250935973;
    }

    @Override public String toString() {
      return "Data";
    }
  }

  public static final class PermissionDeniedState extends TheaterDetailsState {

    public static final PermissionDeniedState INSTANCE = new PermissionDeniedState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof PermissionDeniedState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 728940741;
    }

    @Override public String toString() {
      return "PermissionDenied";
    }
  }

  public static final class LocationDisabledState extends TheaterDetailsState {

    public static final LocationDisabledState INSTANCE = new LocationDisabledState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof LocationDisabledState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 706880460;
    }

    @Override public String toString() {
      return "LocationDisabled";
    }
  }

  public static final class NoConnectionErrorState extends TheaterDetailsState {

    public static final NoConnectionErrorState INSTANCE = new NoConnectionErrorState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof NoConnectionErrorState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return 659436206;
    }

    @Override public String toString() {
      return "NoConnectionError";
    }
  }

  /**
   * Separate from NoConnectionErrorState, so a check for one error kind never matches the other.
   */
  public static final class ErrorState extends TheaterDetailsState {

    public static final ErrorState INSTANCE = new ErrorState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ErrorState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return -809490835;
    }

    @Override public String toString() {
      return "Error";
    }
  }

  /**
   * Distinct from DataState by class, so code that checks for DataState does not match this state,
   * and the reverse holds too.
   */
  public static final class EmptyDataState extends TheaterDetailsState {

    public static final EmptyDataState INSTANCE = new EmptyDataState();

    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof EmptyDataState)) return false;
      return true;
    }

    @Override public int hashCode() {
      return -1525279620;
    }

    @Override public String toString() {
      return "EmptyData";
    }
  }
}
