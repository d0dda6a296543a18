/*
 * Click wrapper that forwards each call to the join callback unchanged.
 */
package app.accountcreated

internal class JoinButtonClick(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() = onClick()
}
