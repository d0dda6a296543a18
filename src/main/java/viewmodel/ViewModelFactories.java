/*
 * Serves only as a container for MapEntry. Implementers provide one raw ImmutableMap through
 * createViewModelMap, and the default getter returns it unchecked as Hilt's map of view-model
 * providers. The assisted map is always an empty ImmutableMap, so no assisted entries can be found
 * through this entry point.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Entry point of the view-model part of the graph.
 */
public final class ViewModelFactories {
    /**
     * The providers of the view models, keyed by each view model's class name.
     */
    public interface MapEntry extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        ImmutableMap createViewModelMap();

        // Hilt's view-model factory looks the view models up here.
        @Override
        @SuppressWarnings("unchecked")
        default Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return createViewModelMap();
        }

        @Override
        default Map<String, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }
    }
}
