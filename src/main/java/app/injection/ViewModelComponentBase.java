/*
 * Abstract base with no members joining the view-model factory map entry, Hilt's
 * generated-component marker and its ViewModelComponent interface.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponent;
import viewmodel.ViewModelFactories;

public abstract class ViewModelComponentBase implements ViewModelFactories.MapEntry, GeneratedComponent, dagger.hilt.android.components.ViewModelComponent {
}
