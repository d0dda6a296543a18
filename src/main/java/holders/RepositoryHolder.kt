package holders

import app.repository.TheaterRepository

/**
 * Holds the theater repository for view models that load theater info through it.
 */
class RepositoryHolder(val theaterRepository: TheaterRepository)
