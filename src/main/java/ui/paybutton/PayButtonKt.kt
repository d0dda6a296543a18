package ui.paybutton

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton

/**
 * Shows the Google Pay button.
 *
 * @param onClick method to call when the button is clicked
 * @param allowedPaymentMethods the allowed payment methods passed to the button options
 * @param modifier optional modifier for the button
 * @param theme one of the themes defined in [ButtonTheme]
 * @param buttonType one of the types defined in [ButtonType]
 * @param cornerRadius rounding at the corners
 * @param enabled whether the button reacts to clicks; a disabled button is drawn half transparent
 */
@Composable
fun showPayButton(
    onClick: () -> Unit,
    allowedPaymentMethods: String,
    modifier: Modifier = Modifier,
    theme: ButtonTheme = ButtonTheme.Dark,
    buttonType: ButtonType = ButtonType.Buy,
    cornerRadius: Dp = 100.dp,
    enabled: Boolean = true
){
    // ButtonOptions takes the corner radius in whole pixels; at density 2.75, 100.dp becomes 275
    // px, and any fraction is dropped.
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }.toInt()

    // The factory runs only once per view, so later changes to theme, type, corner radius or
    // payment methods are not applied; update reapplies only the enabled state and listener.
    AndroidView(
        factory = { context ->
            // Creates the button with the requested options.
            PayButton(context).apply {
                initialize(
                    ButtonOptions.newBuilder()
                        .setButtonTheme(theme.value)
                        .setButtonType(buttonType.value)
                        .setCornerRadius(cornerRadiusPx)
                        .setAllowedPaymentMethods(allowedPaymentMethods)
                        .build()
                )
            }
        },
        modifier = modifier,
        update = { button ->
            button.alpha = if (enabled) 1.0f else 0.5f
            button.isEnabled = enabled
            button.setOnClickListener(if (enabled) View.OnClickListener { onClick() } else null)
        }
    )
}
