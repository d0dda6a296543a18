/*
 * Ignores its argument and returns null for every input.
 */
package app.brirorix

object ReturnNullFunction : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
