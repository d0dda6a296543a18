/*
 * Maps an API code-format string to an enum constant, ignoring case, and falls back to UNDEFINED
 * when nothing matches.
 */
package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class ApiCodeFormat(
    val status: String
) {
    QR_CODE("QRCode"),
    BARCODE("Barcode"),
    UNDEFINED("undefined");

    companion object {
        fun getByName(status: String): ApiCodeFormat {
            var result = UNDEFINED

            // Every constant is checked without stopping early. For example, "qrcode" uppercases
            // to "QRCODE" and matches QR_CODE, while "pdf" matches nothing and leaves UNDEFINED.
            values().forEach {
                val key = status.uppercase(Locale.ROOT)
                val value = it.status.uppercase(Locale.ROOT)

                if (key == value) {
                    result = it
                }
            }

            return result
        }
    }
}
