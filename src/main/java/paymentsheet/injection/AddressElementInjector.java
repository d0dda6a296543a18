/*
 * Bundles the component, the view-model factory and the Application produced by
 * AddressElementComponentBuilder.build(); it stores the three references and adds no behaviour.
 */
package paymentsheet.injection;

import android.app.Application;

import app.address.AddressElementViewModel;

public final class AddressElementInjector
{
    public final AddressElementComponent component;
    public final AddressElementViewModel.Factory module;
    public final Application application;
    
    public AddressElementInjector(final AddressElementComponent component, final Application application, final AddressElementViewModel.Factory module) {
        this.component = component;
        this.module = module;
        this.application = application;
    }
}
