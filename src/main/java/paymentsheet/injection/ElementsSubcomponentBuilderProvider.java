/*
 * get() returns a new ElementsSubcomponentBuilderFactory bound to component.self; self is read
 * only when get() runs, not when this provider is constructed.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class ElementsSubcomponentBuilderProvider implements Provider2
{
    public final CompleteFlowComponent component;
    
    public ElementsSubcomponentBuilderProvider(final CompleteFlowComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new ElementsSubcomponentBuilderFactory(this.component.self);
    }
}
