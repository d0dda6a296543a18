/*
 * Application base that reaches the app-wide AppComponent through Hilt's
 * ApplicationComponentManager and injects itself from that component when onCreate runs.
 */
package app.injection;

import android.app.Application;

import com.talvelin.app.TalveLinApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(InjectableApplication.this);
        }
    });
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run per instance. The component must implement
        // ApplicationInjector and this object must be the app class, or the casts throw
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).injectApplication((TalveLinApp) this);
        }
        super.onCreate();
    }
}
