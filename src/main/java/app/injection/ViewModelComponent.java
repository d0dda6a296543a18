/*
 * Builder for view-model dependency modules: a caller sets a SavedStateHandle, then build()
 * creates a ViewModelFactoryModule from the app component, the retained component and that handle.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import builders.ViewModelBuilder;
import dagger.hilt.android.ViewModelLifecycle;

public final class ViewModelComponent implements ViewModelBuilder {

    public SavedStateHandle lifecycleOwner;
    public final SingletonComponent retained;
    public final AppComponent singleton;

    public ViewModelComponent(AppComponent singleton, SingletonComponent retained) {
        this.singleton = singleton;
        this.retained = retained;
    }

    @Override
    public ViewModelComponent savedStateHandle(SavedStateHandle handle) {
        this.lifecycleOwner = handle;
        return this;
    }

    @Override
    public ViewModelComponent viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelFactoryModule build() {
        // Uses whichever handle is stored at this moment, which is null if savedStateHandle was
        // never called; the builder can be reused.
        return new ViewModelFactoryModule(singleton, retained, lifecycleOwner);
    }
}
