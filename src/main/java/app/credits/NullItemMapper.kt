/*
 * Mapping function that discards its argument and returns null for any input.
 */
package app.credits

object NullItemMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
