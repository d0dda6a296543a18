package purchase

import app.repository.MovieRepository

/**
 * Holds the movie repository for view models that cancel or look up a reservation through it.
 */
class UserAccountHolder(val repository: MovieRepository)
