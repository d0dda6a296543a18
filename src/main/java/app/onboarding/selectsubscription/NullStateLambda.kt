/*
 * Ignores its argument and returns null for every input.
 */
package app.onboarding.selectsubscription

object NullStateLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
