/*
 * Shows a count as plain text in a row and attaches a localized description containing the same
 * count, as the text's test tag.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.talvelin.app.R

@Composable
internal fun RowScope.BadgeCount(count: Int) {
  val countText = count.toString()
  // The resource string is a format pattern that takes the count's text as its only argument.
  val badgeContentDescription = String.format(
    stringResource(R.string.braze_new_notifications_unviewed_count),
    countText,
  )
  Text(
    modifier = Modifier.semantics {
      // The description goes into testTag, which identifies the node for UI tests.
      testTag = badgeContentDescription
    },
    text = countText,
  )
}
