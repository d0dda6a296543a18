package search

import app.repository.LocationRepository

/**
 * Gives the view models the location repository, for the device location.
 */
class SearchRemote(val locationRepository: LocationRepository)
