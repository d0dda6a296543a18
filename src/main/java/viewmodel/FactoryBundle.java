/*
 * wrap builds a new HiltViewModelFactory on every call, pairing the fixed keys and builder with
 * whichever delegate is passed; the bundle keeps no other state.
 */
package viewmodel;

import androidx.lifecycle.ViewModelProvider;
import app.injection.ViewModelComponent;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * The view model class names of the graph with the builder of their component. View models not
 * named here are left to the activity's own factory.
 */
public final class FactoryBundle {
    public final ImmutableSet keys;
    public final ViewModelComponent builder;

    public FactoryBundle(ImmutableSet keys, ViewModelComponent builder) {
        this.keys = keys;
        this.builder = builder;
    }

    /**
     * The raw key set goes where Hilt expects a typed set, which the suppression covers.
     */
    @SuppressWarnings("unchecked")
    public ViewModelProvider.Factory wrap(ViewModelProvider.Factory delegate) {
        return new HiltViewModelFactory(keys, delegate, builder);
    }
}
