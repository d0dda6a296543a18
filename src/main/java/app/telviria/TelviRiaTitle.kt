package app.telviria

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvelin.app.R

/**
 * The gift screen's top-bar header.
 */
val TelviRiaTitle: @Composable () -> Unit = { Text(stringResource(R.string.purchase_gift_title)) }
