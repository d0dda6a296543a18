package app.injection;

import androidx.lifecycle.SavedStateHandle;

import builders.ViewModelBuilder;

/**
 * Holds both parent components for building view models. lifecycleOwner starts out null.
 */
public final class ViewModelComponent implements ViewModelBuilder {

    public SavedStateHandle lifecycleOwner;
    public final SingletonComponent retained;
    public final AppComponent singleton;

    public ViewModelComponent(AppComponent singleton, SingletonComponent retained) {
        this.singleton = singleton;
        this.retained = retained;
    }
}
