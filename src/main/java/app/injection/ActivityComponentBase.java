/*
 * Abstract base with no members that joins the interfaces ActivityComponent serves: activity and
 * screen injection, view-model factory and key entries, the fragment builder entry, and Hilt's
 * generated-component marker.
 */
package app.injection;

import app.home.MainActivityInjector;
import app.screen.ScreenInjector;
import component.FragmentComponents;
import dagger.hilt.internal.GeneratedComponent;
import viewmodel.FactoryEntry;
import viewmodel.KeysEntry;

public abstract class ActivityComponentBase implements MainActivityInjector, ScreenInjector, FactoryEntry, KeysEntry, FragmentComponents.FragmentBuilderEntry, GeneratedComponent {
}
