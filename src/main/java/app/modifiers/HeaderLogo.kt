package app.modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The logo across the top of a signed-out page. */
fun Modifier.headerLogo(): Modifier = this.fillMaxWidth().padding(top = 40.dp, bottom = 24.dp)
