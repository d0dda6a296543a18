/*
 * Groups one entry-point interface whose only getter returns the ComponentPair that activity
 * components come from.
 */
package component;

import app.injection.ComponentPair;

/**
 * Entry point through which a retained component hands out the components activities are built
 * from.
 */
public final class ActivityComponents {
    public interface ActivityBuilderEntry {
        ComponentPair getComponentPair();
    }
}
