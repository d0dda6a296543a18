package app.injection;

import generated.ComponentMarker;
import viewmodel.ViewModelFactories;

/**
 * Gathers the interfaces for view model components and declares nothing itself.
 */
public abstract class ViewModelComponentBase implements ViewModelFactories.MapEntry, ComponentMarker {
}
