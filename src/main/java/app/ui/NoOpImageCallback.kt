package app.ui

import androidx.palette.graphics.Palette

// Default callback of TalveLinImage; ignores the extracted colors
internal val NoOpImageCallback: (Palette) -> Unit = {}
