/*
 * Holds the gift purchase title and design-time previews of the screen content, a single bundle
 * item and the loading placeholder. Nothing here reads or changes view model state.
 */
package app.telviria

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.theme.AppTypography
import com.talvelin.app.R
import com.talvelin.app.presentation.models.PBundle
import com.talvelin.app.presentation.screens.account.telviria.TelviRiaUIState
import java.util.UUID

internal object TelviRiaComposables {

    /**
     * Kept as a value, so callers pass it as a content lambda. The title is centered, cut off
     * after two lines and styled from the current MaterialTheme typography.
     */
    internal val telviRiaContent = @Composable {
        Text(
            stringResource(R.string.purchase_gift_title),
            style = AppTypography.getTitleStyle(MaterialTheme.typography),
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }

    @Preview
    @Composable
    private fun TelviRiaScreenPreview() {
        // Renders with a default state, zero padding and six no-op callbacks, so no click reaches
        // a view model.
        TelviRiaContent(
            TelviRiaUIState(),
            PaddingValues(),
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    @Preview
    @Composable
    private fun TelviRiaSheetPreview() {
        // Random UUID strings fill the bundle's text fields, so the text changes on each render.
        // The item is shown unselected with a no-op click.
        GiftBundleItem(
            PBundle(
                UUID.randomUUID().toString(),
                UUID.randomUUID().toString(),
                UUID.randomUUID().toString(),
                UUID.randomUUID().toString(),
                19
            ),
            false,
            {}
        )
    }

    @Preview
    @Composable
    private fun TelviRiaEmptyPreview() {
        LoadingPlaceholder(Modifier)
    }
}
