/*
 * Immutable pair of two strings, named cvv and cvc, with no validation.
 */
package com.talvelin.domain.model

data class CardCVV(val cvv: String, val cvc: String)
