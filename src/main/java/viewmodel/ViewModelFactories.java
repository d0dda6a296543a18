package viewmodel;

import com.google.common.collect.ImmutableMap;

/**
 * Entry point of the view-model part of the graph.
 */
public final class ViewModelFactories {
    /**
     * The providers of the view models, keyed by each view model's class name.
     */
    public interface MapEntry {
        ImmutableMap createViewModelMap();
    }
}
