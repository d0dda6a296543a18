/*
 * Location code formats, with case-insensitive lookup by name and conversion to a ZXing barcode
 * format.
 */
package com.talvelin.app.presentation.models.location

import com.google.zxing.BarcodeFormat
import java.util.Locale

enum class PCodeFormat {
    QRCODE,
    BARCODE,
    NONE,
    UNKNOWN;

    /**
     * BARCODE maps to PDF_417, and every other value, including NONE and UNKNOWN, falls back to
     * QR_CODE.
     */
    fun toBarcodeFormat() =
            if (this == BARCODE) BarcodeFormat.PDF_417
            else BarcodeFormat.QR_CODE

    companion object {
        /**
         * Compares names case-insensitively, so "qrCode" gives QRCODE, and any unmatched input
         * returns UNKNOWN.
         */
        fun getByName(name: String): PCodeFormat {
            var format = UNKNOWN

            for (_format in PCodeFormat.values()) {
                if (name.uppercase(Locale.ROOT) == _format.name.uppercase(Locale.ROOT)) {
                    format = _format
                }
            }

            return format
        }
    }
}
