/*
 * Immutable pair of the app-level and retained components; SingletonComponent.getComponentPair
 * builds a new one on each call and passes itself as retained.
 */
package app.injection;

public final class ComponentPair {
    public final AppComponent singleton;
    public final SingletonComponent retained;

    public ComponentPair(AppComponent singleton, SingletonComponent retained) {
        this.singleton = singleton;
        this.retained = retained;
    }
}
