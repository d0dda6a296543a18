package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that passes the given [tag] to its receiver
 */
internal class TestTagSemantics(private val tag: String) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Each instance holds one tag and hands it, with the receiver, to t2.x_2.d.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        t2.x_2.d(semantics, tag)
    }
}
