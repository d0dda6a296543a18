/*
 * Ticket kinds, each tagged with a type string.
 */
package com.talvelin.app.presentation.models

enum class PCongratsTicket(val type: String) {
    STANDARD("STANDARD"),
    /**
     * The type string lacks the underscore.
     */
    BAR_CODE("BARCODE"),
    QR_CODE("QRCODE");
}
