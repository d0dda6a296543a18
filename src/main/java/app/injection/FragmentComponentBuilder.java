/*
 * Holds the ActivityComponent that created it; ActivityComponent.getFragmentComponentBuilder makes
 * a new one on each call.
 */
package app.injection;

public final class FragmentComponentBuilder {
    public final ActivityComponent activity;

    public FragmentComponentBuilder(AppComponent singleton, SingletonComponent retained, ActivityComponent activity) {
        this.activity = activity;
    }
}
