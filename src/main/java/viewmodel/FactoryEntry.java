/*
 * One getter, so whatever implements it can hand over the prebuilt bundle.
 */
package viewmodel;

/**
 * Gives the activity's view-model factory, as the activity's default factory is built from it.
 */
public interface FactoryEntry {
    FactoryBundle getViewModelFactory();
}
