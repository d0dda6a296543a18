/*
 * Provider that returns a new ACH subcomponent builder, bound to the app component, on every get
 * call.
 */
package app.di;

import app.inject.Provider2;

public final class FactoryProvider implements Provider2 {
    public final AppComponent component;

    public FactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new AchSubcomponentBuilderImpl(this.component.self);
    }
}
