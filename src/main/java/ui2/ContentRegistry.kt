/*
 * Collects inline text content by id, in insertion order, for Compose text that reserves
 * placeholders; registering an existing id replaces its content but keeps its original position.
 */
package ui2

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em

class ContentRegistry {
    val contents = LinkedHashMap<String, InlineTextContent>()

    fun register(
        id: String,
        width: TextUnit,
        height: TextUnit = 0.em,
        verticalAlign: PlaceholderVerticalAlign = PlaceholderVerticalAlign.Center,
        content: @Composable () -> Unit = {},
    ) {
        contents[id] = InlineTextContent(Placeholder(width, height, verticalAlign)) {
            content()
        }
    }
}
