/*
 * Adds an empty spacer whose height comes from the button-container bottom-spacing dimension
 * resource.
 */
package paymentsheet.flows

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.talvelin.app.R

@Composable
internal fun PaymentButtonSpacer() {
    // Only the height is set, so the spacer takes no width of its own.
    Spacer(
        modifier = Modifier.height(
            dimensionResource(id = R.dimen.stripe_paymentsheet_button_container_spacing_bottom)
        )
    )
}
