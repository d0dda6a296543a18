package builders;

/**
 * Marks what builds the view-model part of the graph.
 */
public interface ViewModelBuilder {
}
