/*
 * Implementers declare only getViewModelComponent; the default method returns that same object as
 * Hilt's ViewModelComponentBuilder, which type-checks only because ViewModelComponent is a
 * ViewModelComponentBuilder.
 */
package viewmodel;

import app.injection.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/**
 * What Hilt's view-model factory reads from the activity's component: the view model class names
 * the graph builds, and the builder of the component that builds them.
 */
public interface KeysEntry extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    ViewModelComponent getViewModelComponent();

    @Override
    default ViewModelComponentBuilder getViewModelComponentBuilder() {
        return getViewModelComponent();
    }
}
