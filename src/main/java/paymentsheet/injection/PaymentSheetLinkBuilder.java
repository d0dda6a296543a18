/*
 * Builder for the payment sheet's Link subcomponent: withConfiguration stores a LinkConfiguration
 * and build() creates a PaymentSheetLinkSubcomponent from it and the PaymentSheetComponent.
 */
package paymentsheet.injection;

import com.stripe.android.link.LinkConfiguration;

import java.util.Objects;

import app.util.Preconditions;
import link.LinkSubcomponent;

public final class PaymentSheetLinkBuilder implements LinkSubcomponent.Builder
{
    public LinkConfiguration linkConfiguration;
    public final PaymentSheetComponent component;
    
    public PaymentSheetLinkBuilder(final PaymentSheetComponent component) {
        this.component = component;
    }
    
    @Override
    public final LinkSubcomponent.Builder withConfiguration(final LinkConfiguration linkConfiguration) {
        // Null is rejected here with NullPointerException.
        Objects.requireNonNull(linkConfiguration);
        this.linkConfiguration = linkConfiguration;
        return this;
    }
    
    @Override
    public final LinkSubcomponent build() {
        // A configuration must be set before build(); each call makes a new, independent
        // subcomponent.
        Preconditions.checkBuilderRequirement(LinkConfiguration.class, this.linkConfiguration);
        final LinkConfiguration linkConfiguration = this.linkConfiguration;
        final PaymentSheetComponent component = this.component;
        return new PaymentSheetLinkSubcomponent(component, linkConfiguration);
    }
}
