package app.domain.usecase

import app.repository.MovieRepository

/** Holds a MovieRepository. */
class MovieRepositoryHolderB(val movieRepository: MovieRepository)
