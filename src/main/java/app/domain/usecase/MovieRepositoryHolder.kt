package app.domain.usecase

import app.repository.MovieRepository

/** Holds a MovieRepository. */
class MovieRepositoryHolder(val movieRepository: MovieRepository)
