/*
 * Collects an Application and a view-model factory and pairs them with the shared
 * AddressElementComponent in a new AddressElementInjector. Fields are set first, then build() is
 * called.
 */
package paymentsheet.injection;

import android.app.Application;

import java.util.Objects;

import app.address.AddressElementViewModel;
import app.util.Preconditions;

public final class AddressElementComponentBuilder implements AddressElementComponentFactory
{
    public Application application;
    public AddressElementViewModel.Factory module;
    public final AddressElementComponent component;
    
    public AddressElementComponentBuilder(final AddressElementComponent component) {
        this.component = component;
    }
    
    @Override
    public final AddressElementComponentBuilder setApplication(final Application application) {
        // A null application throws NullPointerException here rather than at build().
        Objects.requireNonNull(application);
        this.application = application;
        return this;
    }
    
    /**
     * Both application and module must be non-null; only application has a setter, so module has
     * to be assigned through its public field.
     */
    public final AddressElementInjector build() {
        Preconditions.checkBuilderRequirement(Application.class, this.application);
        Preconditions.checkBuilderRequirement(AddressElementViewModel.Factory.class, this.module);
        final Application application = this.application;
        final AddressElementViewModel.Factory module = this.module;
        final AddressElementComponent component = this.component;
        return new AddressElementInjector(component, application, module);
    }
}
