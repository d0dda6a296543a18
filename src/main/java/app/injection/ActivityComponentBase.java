package app.injection;

import app.home.MainActivityInjector;
import app.screen.ScreenInjector;
import component.FragmentComponents;
import generated.ComponentMarker;
import viewmodel.FactoryEntry;
import viewmodel.KeysEntry;

/**
 * Gathers the interfaces the activity component must implement. It declares no members of its own.
 */
public abstract class ActivityComponentBase implements MainActivityInjector, ScreenInjector, FactoryEntry, KeysEntry, FragmentComponents.FragmentBuilderEntry, ComponentMarker {
}
