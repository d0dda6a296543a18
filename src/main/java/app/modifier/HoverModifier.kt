package app.modifier

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

// Controls that sit over full-screen media span its width.
fun Modifier.withHoverModifier(): Modifier = this.fillMaxWidth()
