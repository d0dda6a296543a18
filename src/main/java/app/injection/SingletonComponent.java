/*
 * Retained-scope component holding the AppComponent and a provider of ActivityRetainedLifecycle
 * objects; it can also pack itself together with the AppComponent into a ComponentPair.
 */
package app.injection;

import app.inject.DoubleCheck;
import app.inject.Provider2;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class SingletonComponent extends SingletonComponentBase {
    public Provider2 factoryProvider;
    public final AppComponent singleton;
    public final SingletonComponent self = this;

    @Override
    public final ActivityRetainedLifecycle getModelProvider() {
        // The provider is assigned in the constructor, so this method works only after
        // construction. The cast holds because RetainedLifecycleImpl implements
        // ActivityRetainedLifecycle.
        Object value = this.factoryProvider.get();
        return (ActivityRetainedLifecycle) value;
    }

    public SingletonComponent(final AppComponent singleton) {
        this.singleton = singleton;
        this.factoryProvider = DoubleCheck.wrapProvider(new ActivityRetainedSupplier<>());
    }

    @Override
    public final ComponentPair getComponentPair() {
        return new ComponentPair(this.singleton, this.self);
    }

    /**
     * Each get returns a new RetainedLifecycleImpl. The unchecked cast holds only where T is a
     * supertype of it.
     */
    public static final class ActivityRetainedSupplier<T> implements Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
