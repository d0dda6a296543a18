package app.movies.ui

// Content type for a theater item; always null.
object NullTheaterMapper : Function1<Any?, Any?> {
    /**
     * Returning null for every item puts all theaters under one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
