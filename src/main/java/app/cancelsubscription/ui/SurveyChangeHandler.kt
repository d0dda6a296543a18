/*
 * Takes a survey selection string and ignores it, so selecting does nothing.
 */
package app.cancelsubscription.ui

object SurveyChangeHandler : ((String) -> Unit) {
    override fun invoke(it: String) {}
}
