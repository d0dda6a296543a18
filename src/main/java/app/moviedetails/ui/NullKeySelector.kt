/*
 * Key selector that returns null for every item, whatever it is given.
 */
package app.moviedetails.ui

private object NullKeySelector : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
