/*
 * Each get() yields a fresh LinkSubcomponentBuilder targeting component.self, so a configuration
 * set by one caller is never seen by another.
 */
package paymentsheet.injection;

import app.inject.Provider2;

public final class LinkSubcomponentBuilderProvider implements Provider2
{
    public final CompleteFlowComponent component;
    
    public LinkSubcomponentBuilderProvider(final CompleteFlowComponent component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        return new LinkSubcomponentBuilder(this.component.self);
    }
}
