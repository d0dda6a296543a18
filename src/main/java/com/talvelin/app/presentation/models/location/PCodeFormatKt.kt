/*
 * Converts the domain CodeFormat into PCodeFormat constant by constant, so UNKNOWN stays UNKNOWN.
 */
package com.talvelin.app.presentation.models.location

import com.talvelin.domain.model.CodeFormat

/**
 * The when is exhaustive, so each new CodeFormat constant must be mapped here.
 */
fun CodeFormat.toPresentation(): PCodeFormat = when (this) {
    CodeFormat.QRCODE -> PCodeFormat.QRCODE
    CodeFormat.BARCODE -> PCodeFormat.BARCODE
    CodeFormat.NONE -> PCodeFormat.NONE
    CodeFormat.UNKNOWN -> PCodeFormat.UNKNOWN
}
