package app.paymentsheet.bridge

import androidx.compose.runtime.Composable
import ui.SheetConfig

/**
 * Calls [sheetIndex] again with the captured arguments when it has to be recomposed.
 */
@Composable
fun SheetContentLambda(
    index0: Int,
    filter: String,
    config: SheetConfig,
    enabled: Boolean,
    profile: Long,
) {
    // The arguments are passed on unchanged and in the same order.
    sheetIndex(index0, filter, config, enabled, profile)
}
