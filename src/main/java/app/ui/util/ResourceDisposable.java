package app.ui.util;

import c1.a0_2;
import j1.v0_2;

/**
 * Calls {@code k()} on the held object when disposed.
 */
public final class ResourceDisposable implements v0_2 {
    public final a0_2 resource;
    public ResourceDisposable(a0_2 resource) {
        this.resource = resource;
    }

    /**
     * Each dispose call invokes k() again; repeated calls are not filtered.
     */
    @Override
    public void dispose() {
        resource.k();
    }
}
