package app.moviedetails.ui

import com.talvelin.app.presentation.screens.theaters.details.TheaterDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Separator class for registering the listening of user location updates.
 * Every time an update is signalled, the view model is notified.
 */
class LocationUpdateRegistrar(
    private val viewModel: TheaterDetailViewModel
) {

    suspend fun registerLocationUpdate() {
        // Suspends until the location flow completes, so this call returns only after tracking
        // ends.
        viewModel.updateLocationController.locationUpdates.collect(
            LocationUpdateEmitter(viewModel)
        )
    }

    class LocationUpdateEmitter(
        private val viewModel: TheaterDetailViewModel
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // A false emission is ignored. Only true has the view model check the location again.
            if (value)
                viewModel.checkLocationEnabled()
        }

    }

}
