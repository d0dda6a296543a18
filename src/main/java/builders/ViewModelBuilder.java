package builders;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Marks what builds the view-model part of the graph.
 */
public interface ViewModelBuilder extends ViewModelComponentBuilder {
}
