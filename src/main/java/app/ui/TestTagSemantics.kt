package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/**
 * Semantics block that passes the given [tag] to its receiver
 */
internal class TestTagSemantics(private val tag: String) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Each instance holds one tag and sets it as the receiver's test tag.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = tag
    }
}
