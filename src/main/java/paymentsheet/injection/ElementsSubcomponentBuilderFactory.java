/*
 * LinkComponent.Factory for the complete flow; each create() builds a separate
 * ElementsSubcomponent, and with it a separate reporter provider, from the stored
 * CompleteFlowComponent.
 */
package paymentsheet.injection;

import link.LinkComponent;

public final class ElementsSubcomponentBuilderFactory implements LinkComponent.Factory
{
    public final CompleteFlowComponent component;
    
    public ElementsSubcomponentBuilderFactory(final CompleteFlowComponent component) {
        this.component = component;
    }
    
    @Override
    public final LinkComponent create() {
        return new ElementsSubcomponent(this.component);
    }
}
