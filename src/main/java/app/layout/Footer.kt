package app.layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A bottom-arranged column that fills the screen, so its buttons sit at the bottom edge. */
fun Modifier.footer(): Modifier = this.fillMaxSize().padding(bottom = 16.dp)
