/*
 * Converts the API code-format enum to the domain CodeFormat. Because the when is exhaustive, any
 * new ApiCodeFormat constant stops compilation until it is mapped here.
 */
@file:JvmName("ApiCodeFormatKt")

package com.talvelin.data.remote.api.model

import androidx.annotation.Keep
import com.talvelin.domain.model.CodeFormat

@Keep
fun ApiCodeFormat.toDomain(): CodeFormat {
    return when (this) {
        ApiCodeFormat.QR_CODE -> CodeFormat.QRCODE
        ApiCodeFormat.BARCODE -> CodeFormat.BARCODE
        // Unrecognised API strings arrive as UNDEFINED and therefore surface as UNKNOWN.
        ApiCodeFormat.UNDEFINED -> CodeFormat.UNKNOWN
    }
}
