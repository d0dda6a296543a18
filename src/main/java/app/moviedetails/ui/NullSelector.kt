/*
 * Selector that maps every item, of any type, to null.
 */
package app.moviedetails.ui

private object NullSelector : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
