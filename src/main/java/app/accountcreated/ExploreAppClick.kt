/*
 * Click wrapper that forwards each call to the explore-app callback unchanged.
 */
package app.accountcreated

internal class ExploreAppClick(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() = onClick()
}
