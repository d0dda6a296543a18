/*
 * A single callback with no arguments and no result.
 */
package app.screen;

/**
 * Told by the activity component when the screen's retained scope ends.
 */
public interface ScreenInjector {
    void onRetainedDestroy();
}
