package app.movies.ui

// Looks up the movie at the given index and maps it to its content type.
class IndexedMovieMapper(
    private val movies: List<*>,
    private val mapper: NullMovieMapper
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must be within the movies list, or the lookup throws
        // IndexOutOfBoundsException.
        val movie = movies[index]
        return mapper.invoke(movie)
    }
}
