/*
 * Do-nothing callback, passed as onBackPress by the screen preview.
 */
package app.waitlist.success

internal val NoOpTrigger = object: () -> Unit {
    override fun invoke() = Unit
}
