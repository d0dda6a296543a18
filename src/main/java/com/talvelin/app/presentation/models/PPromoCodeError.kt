/*
 * Promo code failures: an unsupported kind, or a generic one with an optional message.
 */
package com.talvelin.app.presentation.models

sealed class PPromoCodeError {
    data object InvalidKind : PPromoCodeError()

    data class Generic(val message: String? = null) : PPromoCodeError()
}
