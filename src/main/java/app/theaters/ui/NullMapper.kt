/*
 * A single shared function that returns null for any argument.
 */
package app.theaters.ui

object NullMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
