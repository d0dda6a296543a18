package app.moviedetails.ui

/**
 * Maps a list index to the mapper's result for the item at that index.
 */
private class ListItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : Function1<Any?, Any?> {
    /**
     * Index must be an Int within items' bounds, or this throws.
     */
    override fun invoke(index: Any?): Any? {
        val i = index as Int
        val item = items[i]
        return mapper(item)
    }
}
