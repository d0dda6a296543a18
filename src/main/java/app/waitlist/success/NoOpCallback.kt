/*
 * Do-nothing callback, passed as onSignOut by the screen preview.
 */
package app.waitlist.success

internal val NoOpCallback = object: () -> Unit {
    override fun invoke() = Unit
}
