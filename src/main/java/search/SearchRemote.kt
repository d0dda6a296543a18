package search

import app.repository.LocationRepository

/**
 * Holds the location repository that the user's current location is read from.
 */
class SearchRemote(val locationRepository: LocationRepository)
