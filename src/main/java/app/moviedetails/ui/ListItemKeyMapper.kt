package app.moviedetails.ui

/**
 * Maps a list index to the mapper's result for the item at that index.
 */
private class ListItemKeyMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : Function1<Any?, Any?> {
    /**
     * Throws for a non-Int index or one past the list's end.
     */
    override fun invoke(index: Any?): Any? {
        val i = index as Int
        val item = items[i]
        return mapper(item)
    }
}
