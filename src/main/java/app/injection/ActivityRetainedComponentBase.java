/*
 * Abstract base with no members combining the fragment injector, fragment factory entry and Hilt's
 * generated-component interfaces.
 */
package app.injection;

import app.preshow2.FragmentInjector;
import dagger.hilt.internal.GeneratedComponent;
import viewmodel.FragmentFactoryEntry;

public abstract class ActivityRetainedComponentBase implements FragmentInjector, FragmentFactoryEntry, GeneratedComponent {
}
