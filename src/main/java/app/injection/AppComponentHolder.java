/*
 * Immutable holder for one AppComponent reference, set once in the constructor.
 */
package app.injection;

public final class AppComponentHolder {
    public final AppComponent singleton;

    public AppComponentHolder(AppComponent singleton) {
        this.singleton = singleton;
    }
}
