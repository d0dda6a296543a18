/*
 * Returns the mapper's result for the list element at the given index; an out-of-range index
 * throws.
 */
package app.theaters.ui

class ListItemMapper(
    private val list: List<*>,
    private val mapper: NullMapper
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = mapper(list[p1])
}
