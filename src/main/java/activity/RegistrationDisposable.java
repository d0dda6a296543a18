/*
 * Disposable wrapper: each call to dispose calls remove on the RegistryOwner.Registration given at
 * construction.
 */
package activity;

import runtime.DisposableResult;

public final class RegistrationDisposable implements DisposableResult {
    public final RegistryOwner.Registration handle;

    public RegistrationDisposable(RegistryOwner.Registration registration) {
        this.handle = registration;
    }

    @Override
    public final void dispose() {
        this.handle.remove();
    }
}
