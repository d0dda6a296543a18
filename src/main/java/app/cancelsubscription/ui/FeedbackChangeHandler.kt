/*
 * Accepts a feedback string and discards it, so nothing changes.
 */
package app.cancelsubscription.ui

object FeedbackChangeHandler : ((String) -> Unit) {
    override fun invoke(it: String) {}
}
