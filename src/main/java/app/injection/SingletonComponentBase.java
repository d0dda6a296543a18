/*
 * Abstract base with no members gathering the retained-component interface, the activity builder
 * and lifecycle entries, and Hilt's generated-component marker.
 */
package app.injection;

import component.ActivityComponents;
import component.RetainedComponents;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;

public abstract class SingletonComponentBase implements ActivityRetainedComponent, ActivityComponents.ActivityBuilderEntry, RetainedComponents.LifecycleEntry, GeneratedComponent {
}
