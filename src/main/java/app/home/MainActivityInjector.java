/*
 * A single method taking the concrete MainActivity, not a base type.
 */
package app.home;

import com.talvelin.app.presentation.MainActivity;

/**
 * Lets the activity component set MainActivity's injected fields.
 */
public interface MainActivityInjector {
    void injectActivity(MainActivity activity);
}
