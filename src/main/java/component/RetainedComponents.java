/*
 * Groups two entry-point interfaces for the retained graph: an empty marker, and one whose getter
 * returns the shared retained lifecycle.
 */
package component;

import dagger.hilt.android.ActivityRetainedLifecycle;

/**
 * Entry points of the retained (activity-surviving) part of the graph.
 */
public final class RetainedComponents {
    /**
     * Marks the app-level component as the parent the retained components are built from.
     */
    public interface RetainedBuilderEntry {
    }

    /**
     * Gives the lifecycle that lives as long as the retained component.
     */
    public interface LifecycleEntry {
        /**
         * Returns the Hilt ActivityRetainedLifecycle itself, to which callers can add listeners
         * for when it is cleared.
         */
        ActivityRetainedLifecycle getModelProvider();
    }
}
