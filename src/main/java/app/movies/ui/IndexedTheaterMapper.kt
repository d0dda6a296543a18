package app.movies.ui

// Looks up the theater at the given index and maps it to its content type.
class IndexedTheaterMapper(
    private val theaters: List<*>,
    private val mapper: NullTheaterMapper
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must be within the theaters list, or the lookup throws
        // IndexOutOfBoundsException.
        val theater = theaters[index]
        return mapper.invoke(theater)
    }
}
