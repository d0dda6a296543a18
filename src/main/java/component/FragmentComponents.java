/*
 * Wraps one entry-point interface whose getter returns the FragmentComponentBuilder used to make
 * fragment components.
 */
package component;

import app.injection.FragmentComponentBuilder;

/**
 * Entry point through which an activity component hands out the builder of its fragments' components.
 */
public final class FragmentComponents {
    public interface FragmentBuilderEntry {
        FragmentComponentBuilder getFragmentComponentBuilder();
    }
}
