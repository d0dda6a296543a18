package app.telviria

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import com.talvelin.app.presentation.models.PBundle
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaUIState

/**
 * List item for one gift bundle, shown as selected when its product id matches the selected bundle.
 */
@Composable
internal fun TelviRiaGridItem(
  bundle: PBundle,
  viewState: TelviRiaUIState,
  focusManager: FocusManager,
  onSelected: (PBundle) -> Unit,
) {
  // Selection compares productId only, so a different instance of the selected bundle still shows
  // as selected.
  GiftBundleItem(
    bundle = bundle,
    selected = bundle.productId == viewState.selectedGiftBundle?.productId,
    onSelected = PurchaseBundleClick(focusManager, onSelected, bundle)
  )
}
