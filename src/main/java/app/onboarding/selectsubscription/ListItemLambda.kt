/*
 * Turns an index into apply(items[index]); an out-of-range index throws.
 */
package app.onboarding.selectsubscription

class ListItemLambda(val items: List<Any>, val apply: (Any?) -> Any?) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = apply(items[index])
}
