package app.injection;

import component.ActivityComponents;
import component.RetainedComponents;
import generated.ComponentMarker;
import retained.RetainedComponent;

/**
 * Gathers the interfaces the retained component implements and declares nothing itself.
 */
public abstract class SingletonComponentBase implements RetainedComponent, ActivityComponents.ActivityBuilderEntry, RetainedComponents.LifecycleEntry, ComponentMarker {
}
