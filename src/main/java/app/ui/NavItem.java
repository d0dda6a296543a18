/*
 * Defines the app's navigation entries as five singleton subclasses of one abstract type, each
 * passing a fixed key, navigation graph name and drawable icon to the shared constructor.
 * Equality, hashing and string form depend only on the subclass, never on those fields.
 */
package app.ui;

import com.talvelin.app.R;

public abstract class NavItem {

  /**
   * Upper-case identifier, unique among the five entries, such as MOVIES.
   */
  public final String key;
  /**
   * Name of the navigation graph tied to this entry, in lower case with a _nav_graph suffix.
   */
  public final String navGraph;
  /**
   * Drawable resource id from the generated R class.
   */
  public final int iconRes;

  /**
   * The fields are final and only assigned here, so an entry's values never change after
   * construction.
   */
  public NavItem(final String key, final String navGraph, final int iconRes) {
    this.key = key;
    this.iconRes = iconRes;
    this.navGraph = navGraph;
  }

  public static final class Movies extends NavItem {
    /**
     * Shared instance; the public constructor still allows more, and they compare equal to it
     * because equals checks only the class.
     */
    public static final Movies INSTANCE = new Movies();

    public Movies() {
      super("MOVIES", "movies_nav_graph", R.drawable.ic_film);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Movies)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // A constant, so every Movies object hashes alike, matching the class-only equality.
      return 466060254;
    }

    @Override
    public final String toString() {
      return "Movies";
    }
  }

  public static final class Theaters extends NavItem {
    public static final Theaters INSTANCE = new Theaters();

    public Theaters() {
      super("THEATERS", "theaters_nav_graph", R.drawable.ic_map);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Theaters)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return -1889129379;
    }

    @Override
    public final String toString() {
      return "Theaters";
    }
  }

  public static final class Preshow extends NavItem {
    public static final Preshow INSTANCE = new Preshow();

    public Preshow() {
      super("PRESHOW", "preshow_nav_graph", R.drawable.ic_movie_line);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Preshow)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return 998117;
    }

    @Override
    public final String toString() {
      return "Preshow";
    }
  }

  public static final class NotificationCenter extends NavItem {
    public static final NotificationCenter INSTANCE = new NotificationCenter();

    public NotificationCenter() {
      // The key keeps the underscore-separated upper-case form, while the graph name lowers it and
      // adds the suffix.
      super(
          "NOTIFICATION_CENTER",
          "notification_center_nav_graph",
          R.drawable.ic_notification_center);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof NotificationCenter)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return 1086550331;
    }

    @Override
    public final String toString() {
      return "NotificationCenter";
    }
  }

  public static final class Account extends NavItem {
    public static final Account INSTANCE = new Account();

    public Account() {
      super("ACCOUNT", "account_nav_graph", R.drawable.ic_account);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Same class-only check as the other entries, so no two different entries are ever equal.
      if (!(o instanceof Account)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return -858046222;
    }

    @Override
    public final String toString() {
      return "Account";
    }
  }
}
