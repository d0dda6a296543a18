package app.movies.ui

// Content type for a movie item; always null.
object NullMovieMapper : Function1<Any?, Any?> {
    /**
     * Returning null for every item puts all movies under one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
