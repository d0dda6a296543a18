/*
 * Adapts a plain javax.inject Provider to Provider2 by forwarding each get call unchanged.
 */
package app.inject;

import javax.inject.Provider;

public final class DelegatingProvider implements Provider2<Object> {
    public final Provider provider;

    public DelegatingProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }
}
