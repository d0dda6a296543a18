package app.ui

import imagepalette.ImagePalette

// Default callback of TalveLinImage; ignores the extracted colors
internal val NoOpImageCallback: (ImagePalette.ColorSample) -> Unit = {}
