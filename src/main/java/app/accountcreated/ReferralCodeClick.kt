/*
 * Adapts a no-argument callback to ClickableText's offset handler, ignoring the offset.
 */
package app.accountcreated

internal class ReferralCodeClick(private val onClick: () -> Unit) : Function1<Int, Unit> {
    override fun invoke(p1: Int) = onClick()
}
