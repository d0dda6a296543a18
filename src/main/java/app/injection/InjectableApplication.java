package app.injection;

import android.app.Application;

import com.talvelin.app.TalveLinApp;

import component.ComponentSupplier;
import component.LazyComponentManager;
import generated.ComponentHolder;

/**
 * Builds the generated component lazily and injects this application once, before the platform's
 * onCreate runs.
 */
public abstract class InjectableApplication extends Application implements ComponentHolder {
    public final LazyComponentManager componentManager = new LazyComponentManager(new ComponentSupplier() { });
    public boolean injected = false;

    @Override
    public final Object getGeneratedComponent() {
        return componentManager.getGeneratedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to one run. The cast fails unless this object is the app's
        // concrete application class.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) getGeneratedComponent()).injectApplication((TalveLinApp) this);
        }
        super.onCreate();
    }
}
