package app.injection;

import app.inject.DoubleCheck;
import app.inject.Provider2;
import provision.Provider;
import retention.RetainedScope;
import viewmodel.RetainedLifecycleState;

/**
 * Retained component tied to one app component. Its model provider comes from a wrapped supplier.
 */
public final class SingletonComponent extends SingletonComponentBase {
    public Provider2 factoryProvider;
    public final AppComponent singleton;
    public final SingletonComponent self = this;

    @Override
    public final RetainedScope getModelProvider() {
        Object value = this.factoryProvider.get();
        return (RetainedScope) value;
    }

    public SingletonComponent(final AppComponent singleton) {
        this.singleton = singleton;
        this.factoryProvider = DoubleCheck.wrapProvider(new ActivityRetainedSupplier<>());
    }

    @Override
    public final ComponentPair getComponentPair() {
        // Pairs this retained component with its owning app component.
        return new ComponentPair(this.singleton, this.self);
    }

    /**
     * Each get returns a new RetainedLifecycleState. The unchecked cast holds only where T is a
     * supertype of it.
     */
    public static final class ActivityRetainedSupplier<T> implements Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return (T) new RetainedLifecycleState();
        }
    }
}
