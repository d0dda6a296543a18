/*
 * A public do-nothing function object that SubtitleRow uses as its default click handler.
 */
package app.ui

object SubtitleNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
