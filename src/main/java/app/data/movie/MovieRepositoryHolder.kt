package app.data.movie

import app.repository.MovieRepository

/**
 * Holds an instance of a [MovieRepository].
 */
class MovieRepositoryHolder(
  /**
   * The held [MovieRepository] instance.
   */
  val movieRepository: MovieRepository
)
