package app.telviria

import androidx.compose.ui.focus.FocusManager
import com.talvelin.app.presentation.models.PBundle

/**
 * Click handler of a bundle item: clears focus, then reports the bundle as selected.
 */
internal class PurchaseBundleClick(
  private val focusManager: FocusManager,
  private val onSelected: (PBundle) -> Unit,
  private val bundle: PBundle,
) : () -> Unit {
  override fun invoke() {
    // Focus is cleared first, so a focused field loses focus before the selection is handled.
    focusManager.clearFocus()
    onSelected(bundle)
  }
}
