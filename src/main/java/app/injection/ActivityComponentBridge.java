/*
 * Wraps an ActivityComponent and answers the retained-level factory request by delegating to it,
 * so getFactory returns a new bundle on each call.
 */
package app.injection;

import viewmodel.FactoryBundle;

public final class ActivityComponentBridge extends ActivityRetainedComponentBase {

    public final ActivityComponent activity;

    public ActivityComponentBridge(final ActivityComponent activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
    }

    @Override
    public final FactoryBundle getFactory() {
        return this.activity.getViewModelFactory();
    }
}
