/*
 * Models the onboarding screens as six singleton subclasses, each fixing an Android drawable
 * resource in imageRes through its constructor. Each subclass treats every instance of its own
 * class as equal, returns a fixed per-class hash code and prints its class name. Steps therefore
 * act like value constants when used in sets, maps or comparisons.
 */
package app.onboarding;

import com.talvelin.app.R;

public abstract class OnboardingStep {
  /**
   * Drawable resource id for the step; it is final and set only by the subclass constructor.
   */
  public final int imageRes;

  public OnboardingStep(int imageRes) {
    this.imageRes = imageRes;
  }

  public static final class First extends OnboardingStep {
    /**
     * Shared instance. The public constructor can still make more, and they all compare equal to
     * this one.
     */
    public static final First instance = new First();

    public First() {
      super(R.drawable.ic_onboarding_1);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Any other First is equal, since the class holds no state beyond its fixed imageRes.
      if (!(o instanceof First)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // A constant returned by every instance, which keeps hashCode consistent with equals.
      return 1655918749;
    }

    @Override
    public final String toString() {
      // Returns the class name instead of the default ClassName@hash text.
      return "First";
    }
  }

  /**
   * Classes appear out of numeric order; each one pairs its name with the matching ic_onboarding_N
   * drawable.
   */
  public static final class Fourth extends OnboardingStep {
    public static final Fourth instance = new OnboardingStep.Fourth();

    public Fourth() {
      super(R.drawable.ic_onboarding_4);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Fourth)) {
        return false;
      }
      // Same rule as First: the type alone decides equality.
      return true;
    }

    @Override
    public final int hashCode() {
      return -200496691;
    }

    @Override
    public final String toString() {
      return "Fourth";
    }
  }

  public static final class Third extends OnboardingStep {
    public static final Third instance = new OnboardingStep.Third();

    public Third() {
      super(R.drawable.ic_onboarding_3);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Third)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return 1668809556;
    }

    @Override
    public final String toString() {
      return "Third";
    }
  }

  public static final class Fifth extends OnboardingStep {
    public static final Fifth instance = new OnboardingStep.Fifth();

    public Fifth() {
      super(R.drawable.ic_onboarding_5);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Fifth)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return 1655907236;
    }

    @Override
    public final String toString() {
      return "Fifth";
    }
  }

  public static final class Second extends OnboardingStep {
    public static final Second instance = new OnboardingStep.Second();

    public Second() {
      super(R.drawable.ic_onboarding_2);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Second)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return 161907751;
    }

    @Override
    public final String toString() {
      return "Second";
    }
  }

  public static final class Sixth extends OnboardingStep {
    /**
     * Built like First, with a direct constructor call; the other subclasses qualify theirs
     * through OnboardingStep.
     */
    public static final Sixth instance = new Sixth();

    public Sixth() {
      super(R.drawable.ic_onboarding_6);
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Sixth)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      return 1667930307;
    }

    @Override
    public final String toString() {
      return "Sixth";
    }
  }
}
